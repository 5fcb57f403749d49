/*
 * The user writes a message, adds up to four photos and an optional location, and sends them as a
 * multipart POST. onSendClicked checks the input. It then either opens the plugin's settings view,
 * and waits for the deferred's primary value in SETTINGS state, or goes straight to sending.
 * sendMessage builds the entity and runs PostMessageTask, whose result comes back as the
 * deferred's secondary value. Dialogs are SendMessageDialogFragment instances chosen by ID. Those
 * shown with a request code report back through onActivityResult, as the camera, gallery and
 * location pickers do. The send state, attachments, pending photo URI and location are kept in
 * saved instance state.
 */
package se.evrivik.lib.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;

import se.evrivik.lib.geo.PickLocation;
import se.evrivik.lib.geo.Place;
import se.evrivik.lib.mfr.MfrFileProvider;
import se.evrivik.lib.mfr.plugin.DeferredBoolean;
import se.evrivik.lib.mfr.plugin.PrimaryBooleanListener;
import se.evrivik.lib.mfr.plugin.SecondaryBooleanListener;
import se.evrivik.lib.mfr.plugin.SendMessagePlugin;
import se.evrivik.lib.mfr.plugin.ShowCondition;
import se.evrivik.lib.util.MediaType;
import se.evrivik.lib.util.MediaUtils;
import se.evrivik.lib.util.log.Logger;

/**
 * Allows the user to enter a message, attach photos and a location.
 */
public class SendMessageFragment extends BasePluginFragment
{
	/**
	 * Keys of the saved instance state.
	 */
	private static final String ATTACHMENT_URIS_KEY = "se.evrivik.lib.mfr.SendMessageFragment.AttachmentUris";
	private static final String CURRENT_PHOTO_URI_KEY = "se.evrivik.lib.mfr.SendMessageFragment.CurrentPhotoUri";
	private static final String CURRENT_LOCATION_KEY = "se.evrivik.lib.mfr.SendMessageFragment.CurrentLocation";

	private static final String SEND_STATE_KEY = "se.evrivik.lib.mfr.SendMessageFragment.SendState";

	/**
	 * Preference key recording that some usage dialog has been shown at least once. usageKey adds
	 * the plugin id to make a per-plugin key.
	 */
	private static final String INITIAL_USAGE_KEY = "se.evrivik.lib.mfr.SendMessageFragment.InitialUsageShown";

	/**
	 * These literals are also written out in SendMessageDialogFragment and the attachment
	 * listeners, so a change must be made there too.
	 */
	private static final String ARG_DIALOG_ID = "se.evrivik.lib.mfr.SendMessageFragment.DialogId";
	private static final String ARG_MESSAGE = "se.evrivik.lib.mfr.SendMessageFragment.Message";
	private static final String RESULT_ATTACHMENT_TYPE = "se.evrivik.lib.mfr.SendMessageFragment.ResultAttachmentType";

	/**
	 * These must match the switch cases in SendMessageDialogFragment.createDialog.
	 */
	private static final int DIALOG_SENDING = 1;
	private static final int DIALOG_SEND_OK = 2;
	private static final int DIALOG_SEND_ERROR = 3;
	private static final int DIALOG_MESSAGE_ERROR = 4;
	private static final int DIALOG_MESSAGE = 5;
	private static final int DIALOG_ATTACHMENT_ERROR = 6;
	private static final int DIALOG_CONFIRM_LOCATION = 7;
	private static final int DIALOG_ADD_ATTACHMENT_TYPE = 8;

	/**
	 * Means the dialog gets no target fragment.
	 */
	private static final int REQUEST_NONE = -1;
	private static final int REQUEST_PICK_IMAGE = 1;
	private static final int REQUEST_CAPTURE_IMAGE = 2;
	private static final int REQUEST_PICK_LOCATION = 3;
	private static final int REQUEST_LOCATION_ACTION = 4;
	private static final int REQUEST_CLOSE = 5;
	private static final int REQUEST_ATTACHMENT_TYPE = 6;

	/**
	 * Static, so it lasts for the process and backs the per-launch usage condition.
	 */
	private static boolean launchShown;

	/**
	 * The usageKey values whose dialog was shown in this process.
	 */
	private static HashSet instancesShown = new HashSet();

	private EditText messageField;

	private TextView locationField;
	private ImageButton attachmentButton;
	private ImageButton cameraButton;
	private ImageButton locationButton;
	private View actionButton;
	/**
	 * The four attachment cells in layout order. Images are kept packed toward the front.
	 */
	private final ArrayList attachmentCells = new ArrayList();
	private String usageKey;
	private View.OnClickListener addClickListener;
	private View.OnClickListener deleteClickListener;
	private boolean hasSettings;
	/**
	 * Package-visible, so the listeners created here can change it.
	 */
	SendState sendState = SendState.IDLE;
	/**
	 * The plugin's config. The primary value answers the settings step, the secondary value
	 * carries the post outcome.
	 */
	private DeferredBoolean deferred;
	/**
	 * Only "location_required" is read. Its value is the error text shown when no location is set.
	 */
	private Map validations;

	/**
	 * Null means no location is attached.
	 */
	Place currentLocation;
	/**
	 * Target of a pending camera capture. It is saved so it survives if the activity is recreated
	 * while the camera runs.
	 */
	private Uri currentPhotoUri;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		final SendMessagePlugin plugin = (SendMessagePlugin)getPlugin();
		if (plugin == null)
		{
			// Without a plugin the screen closes and the fields below stay unset.
			popBackStackToTag();
		}
		else
		{
			deferred = plugin.config;

			// Gives one usage marker per plugin id.
			usageKey = "se.evrivik.lib.mfr.SendMessageFragment.InitialUsageShown." + plugin.getPluginId();

			showUsageDialogIfNeeded(true, plugin.getHelpText(), plugin.getShowWhen());

			final Set set = plugin.getFeedbackEnabled().keySet();
			// True when the methods include any method other than NONE. {NONE} gives false, {NONE
			// plus one other} gives true, and an empty set gives false.
			hasSettings = set.size() > 1 || (set.size() > 0 && !set.contains(FeedbackMethod.NONE));

			validations = plugin.getValidations();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onPause()
	{
		super.onPause();

		final Activity activity = getActivity();
		// Returns the window to resize mode and hides the keyboard while the fragment is away.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		if (messageField != null && messageField.getWindowToken() != null)
		{
			final InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(messageField.getWindowToken(), 0);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		final Activity activity = getActivity();
		// Pan mode while the form is showing.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// The pickers may have changed attachments or location while the fragment was paused.
		updateIcons();
		updateAttachmentVisibility();
		// Runs after the view is restored.
		updateSendState();
	}

	/**
	 * Update to state we were in (settings/sending).
	 */
	private void updateSendState()
	{
		// The listeners close over this fragment instance, so a resumed or recreated fragment must
		// register fresh ones for the state it was left in. IDLE needs none.
		switch (sendState)
		{
			case SETTINGS:
			{
				deferred.setPrimaryListener(createPrimaryListener());
				break;
			}

			case SENDING:
			{
				deferred.setSecondaryListener(createSecondaryListener());
				break;
			}
		}
	}

	private PrimaryBooleanListener createPrimaryListener()
	{
		return new PrimaryBooleanListener()
		{
			@Override
			public void onValueChanged(boolean aValue)
			{
				// True means the settings were confirmed and sending starts. False drops back to
				// IDLE.
				if (aValue)
				{
					sendState = SendState.SENDING;
					showDialog(DIALOG_SENDING);
					sendMessage();
				}
				else
				{
					sendState = SendState.IDLE;
				}
			}
		};
	}

	private SecondaryBooleanListener createSecondaryListener()
	{
		return new SecondaryBooleanListener()
		{
			@Override
			public void onValueChanged(boolean aValue)
			{
				// Whatever the outcome, the progress dialog is removed first.
				dismissDialog(DIALOG_SENDING);
				if (aValue)
				{
					// The success dialog targets REQUEST_CLOSE, so its OK button closes the
					// screen.
					showDialogForResult(DIALOG_SEND_OK, REQUEST_CLOSE);
				}
				else
				{
					showDialog(DIALOG_SEND_ERROR);
				}
			}
		};
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		// Only URIs of filled cells are saved, in cell order. Images are packed toward the front,
		// so index i goes back into cell i.
		if (hasAttachments())
		{
			ArrayList<String> uris = new ArrayList<String>();
			for (SendMessageAttachmentCell cell : (ArrayList<SendMessageAttachmentCell>)attachmentCells)
			{
				if (cell.hasImage())
				{
					uris.add(cell.getImageUri().toString());
				}
			}

			outState.putStringArrayList(ATTACHMENT_URIS_KEY, uris);
		}

		if (currentPhotoUri != null)
		{
			outState.putString(CURRENT_PHOTO_URI_KEY, currentPhotoUri.toString());
		}

		if (currentLocation != null)
		{
			outState.putParcelable(CURRENT_LOCATION_KEY, currentLocation);
		}

		// The state is saved under every condition, so restoring it always finds a name.
		outState.putString(SEND_STATE_KEY, sendState.name());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState)
	{
		final View result = inflater.inflate(LayoutIds.send_message_fragment, parent, false);

		// The views must exist before listeners are attached to them.
		findViews(result);
		setClickListeners();

		setupAttachmentCells(result);

		if (savedInstanceState != null)
		{
			final ArrayList<String> uris = savedInstanceState.getStringArrayList(ATTACHMENT_URIS_KEY);
			if (uris != null)
			{
				// A saved list with n URIs fills cells 0 to n-1 and never holds more than four
				// entries.
				for (int i = 0; i < uris.size(); ++i)
				{
					((SendMessageAttachmentCell)attachmentCells.get(i)).setImage(Uri.parse(uris.get(i)), null);
				}
			}

			final String sPhotoUri = savedInstanceState.getString(CURRENT_PHOTO_URI_KEY);
			currentPhotoUri = sPhotoUri != null ? Uri.parse(sPhotoUri) : null;

			currentLocation = (Place)savedInstanceState.getParcelable(CURRENT_LOCATION_KEY);

			// valueOf needs the saved name to match a SendState constant.
			sendState = SendState.valueOf(savedInstanceState.getString(SEND_STATE_KEY));
		}

		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
			case REQUEST_PICK_IMAGE:
			{
				if (resultCode == Activity.RESULT_OK)
				{
					// A gallery pick goes through the same field as a capture, and the field is
					// cleared in both cases.
					currentPhotoUri = data.getData();
					addAttachment(currentPhotoUri);
				}

				currentPhotoUri = null;
				break;
			}

			case REQUEST_CAPTURE_IMAGE:
			{
				if (resultCode == Activity.RESULT_OK)
				{
					// The camera wrote into the file chosen in captureImage. Scanning it lets the
					// gallery see the photo.
					MediaUtils.scanMedia(getActivity(), currentPhotoUri, MediaType.Image, null);
					addAttachment(currentPhotoUri);
				}

				currentPhotoUri = null;
				break;
			}

			case REQUEST_PICK_LOCATION:
			{
				// The picker may finish without data.
				if (resultCode == Activity.RESULT_OK && data != null)
				{
					currentLocation = new Place(data.getData());
					locationField.setText(data.getStringExtra("Address"));
					updateIcons();
				}
				break;
			}

			case REQUEST_LOCATION_ACTION:
			{
				// RESULT_OK comes from the modify button and RESULT_CANCELED from the remove
				// button of the confirm dialog.
				if (resultCode == Activity.RESULT_OK)
				{
					final Uri uri = currentLocation.toGeoUri();
					// The picker is opened at the current location and given its address text.
					final Intent pickIntent = new Intent(Intent.ACTION_PICK, uri, getActivity(), PickLocation.class);
					pickIntent.putExtra("Address", locationField.getText().toString());
					startActivityForResult(pickIntent, REQUEST_PICK_LOCATION);
				}
				else
				{
					currentLocation = null;
					locationField.setText(null);
					updateIcons();
				}
				break;
			}

			case REQUEST_CLOSE:
			{
				// The screen closes on any result code.
				popBackStackToTag();
				break;
			}

			case REQUEST_ATTACHMENT_TYPE:
			{
				if (resultCode == Activity.RESULT_OK)
				{
					// A missing extra defaults to true, which means the gallery.
					if (data.getBooleanExtra(RESULT_ATTACHMENT_TYPE, true))
					{
						pickImage();
					}
					else
					{
						captureImage();
					}
				}
				break;
			}

			default:
			{
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	private void showDialog(int aId)
	{
		showDialogForResult(aId, REQUEST_NONE);
	}

	private void showDialogForResult(int aId, int aRequestCode)
	{
		showDialogForResult(aId, aRequestCode, new Bundle());
	}

	private void showDialog(int aId, Bundle args)
	{
		showDialogForResult(aId, REQUEST_NONE, args);
	}

	private void showDialogForResult(int aId, int aRequestCode, Bundle args)
	{
		// The dialog reads this ID to decide what to build.
		args.putInt(ARG_DIALOG_ID, aId);

		final SendMessageDialogFragment dialog = new SendMessageDialogFragment();
		dialog.setArguments(args);

		// Only dialogs with a request code get a target. Their listeners call getTargetFragment,
		// so those dialogs must be shown through this path.
		if (aRequestCode != REQUEST_NONE)
		{
			dialog.setTargetFragment(this, aRequestCode);
		}

		final FragmentManager fragMan = getActivity().getSupportFragmentManager();
		// The ID-based tag is what dismissDialog looks up.
		dialog.show(fragMan, SendMessageDialogFragment.dialogTag(aId));
	}

	private void dismissDialog(int aId)
	{
		final FragmentManager fragMan = getActivity().getSupportFragmentManager();
		final Fragment dialog = fragMan.findFragmentByTag(SendMessageDialogFragment.dialogTag(aId));
		// Does nothing if no such dialog is showing.
		if (dialog instanceof SendMessageDialogFragment)
		{
			((SendMessageDialogFragment)dialog).dismiss();
		}
	}

	final void onSendClicked()
	{
		// Text, an attachment or a location each count as input.
		if (!hasInput())
		{
			final Bundle args = new Bundle();
			args.putString(ARG_MESSAGE, getString(StringResIds.send_message_send_no_input_dialog_msg));
			showDialog(DIALOG_MESSAGE_ERROR, args);
		}
		else if (validations != null && validations.get("location_required") != null && !hasLocation())
		{
			final Bundle args = new Bundle();
			// The configured value is both the flag and the message text.
			args.putString(ARG_MESSAGE, (String)validations.get("location_required"));
			showDialog(DIALOG_MESSAGE_ERROR, args);
		}
		else
		{
			if (hasSettings)
			{
				// Both deferred values are cleared so an answer from an earlier attempt cannot
				// fire. The primary listener is attached by updateSendState when this fragment
				// resumes in SETTINGS.
				sendState = SendState.SETTINGS;
				deferred.clearPrimary();
				deferred.clearSecondary();

				final Bundle args = new Bundle();
				// Opens the settings view under the settings header title.
				args.putInt("view_type", 2);
				args.putString("se.evrivik.lib.mfr.ChildHeaderFragment.Title", getString(StringResIds.send_message_settings_header));
				initPlugin(args);
			}
			else
			{
				// Without settings, the primary path is taken directly with a positive answer. The
				// result of an earlier attempt is cleared first, as on the settings path.
				deferred.clearSecondary();
				createPrimaryListener().onValueChanged(true);
			}
		}
	}

	private void findViews(View view)
	{
		messageField = (EditText)view.findViewById(ViewIds.message_field);
		messageField.setHint(getMessageHint());
		locationField = (TextView)view.findViewById(ViewIds.location);
		attachmentButton = (ImageButton)view.findViewById(ViewIds.attachment_button);
		cameraButton = (ImageButton)view.findViewById(ViewIds.camera_button);
		// The camera button is disabled on devices without a camera.
		cameraButton.setEnabled(MediaUtils.hasCamera(getActivity()));
		locationButton = (ImageButton)view.findViewById(ViewIds.location_button);
		// Must run after onCreate has set hasSettings; it chooses between the next button and
		// the send button.
		if (hasSettings)
		{
			actionButton = view.findViewById(ViewIds.next_button);
		}
		else
		{
			actionButton = view.findViewById(ViewIds.send_button);
		}

		// Only the chosen one of the two buttons is made visible.
		actionButton.setVisibility(View.VISIBLE);
	}

	private String getMessageHint()
	{
		final SendMessagePlugin plugin = (SendMessagePlugin)getPlugin();
		// Falls back to the default hint when there is no plugin or it has no hint.
		String result = plugin!=null?plugin.getHint():null;
		if (result == null)
		{
			result = getString(StringResIds.send_message_hint);
		}

		return result;
	}

	private void setClickListeners()
	{
		// The same shared listener as the empty attachment cells, so both paths open the
		// attachment-type dialog.
		attachmentButton.setOnClickListener(getAddClickListener());
		cameraButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Capturing is skipped when all four cells are full.
				if (validateAttachments())
				{
					captureImage();
				}
			}
		});

		locationButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// With a location already set, the user chooses first whether to modify or remove
				// it.
				if (currentLocation != null)
				{
					showDialogForResult(DIALOG_CONFIRM_LOCATION, REQUEST_LOCATION_ACTION);
				}
				else
				{
					final Intent pickIntent = new Intent(getActivity(), PickLocation.class);
					startActivityForResult(pickIntent, REQUEST_PICK_LOCATION);
				}
			}
		});

		actionButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onSendClicked();
			}
		});
	}

	private boolean hasInput()
	{
		return messageField.length() > 0 || hasAttachments() || hasLocation();
	}

	final boolean validateAttachments()
	{
		boolean result = true;

		// Returns true at the first empty cell. Only when all four cells hold images does it show
		// the full dialog and return false.
		for (SendMessageAttachmentCell cell : (ArrayList<SendMessageAttachmentCell>)attachmentCells)
		{
			if (!cell.hasImage())
			{
				return result;
			}
		}

		result = false;
		showDialog(DIALOG_ATTACHMENT_ERROR);

		return result;
	}

	private void pickImage()
	{
		final Intent pickIntent = new Intent(Intent.ACTION_PICK);
		pickIntent.setType("image/*");
		startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
	}

	final void captureImage()
	{
		// A null directory means a toast was already shown, and nothing else happens.
		final File directory = getPhotoDirectory();
		if (directory != null)
		{
			// The quoted parts are literal, so names are IMG_, the date and time to the second,
			// then .jpg.
			final DateFormat dateFormat = new SimpleDateFormat("'IMG_'yyyyMMdd_HHmmss'.jpg'", Locale.US);
			final String fileName = dateFormat.format(new Date());
			final File photo = new File(directory, fileName);
			// The plain file URI is kept for scanning and attaching. The camera gets a provider
			// URI for the same file.
			currentPhotoUri = Uri.fromFile(photo);

			final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, MfrFileProvider.getFileUri(getActivity(), photo));
			startActivityForResult(cameraIntent, REQUEST_CAPTURE_IMAGE);
		}
	}

	private File getPhotoDirectory()
	{
		File result = null;
		final String externalStorageState = Environment.getExternalStorageState();
		// The pictures directory is used only when external storage is mounted. Otherwise the user
		// sees a toast and null is returned.
		if (!Environment.MEDIA_MOUNTED.equals(externalStorageState))
		{
			Logger.info("External storage not ready: " + externalStorageState);
			Toast.makeText(getActivity(), StringResIds.send_message_attachments_no_external_storage, Toast.LENGTH_LONG).show();
		}
		else
		{
			final File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			final File photoDir = new File(picturesDir, getString(StringResIds.gallery_folder_name));
			// An existing folder is reused, otherwise it is created with any missing parents.
			if (photoDir.exists() || photoDir.mkdirs())
			{
				result = photoDir;
			}
			else
			{
				Logger.warn("Failed creating photo dir in external storage");
				Toast.makeText(getActivity(), StringResIds.send_message_attachments_no_external_storage, Toast.LENGTH_LONG).show();
			}
		}

		return result;
	}

	private void setupAttachmentCells(View view)
	{
		final ArrayList newCells = new ArrayList();

		final int[] viewIds = new int[]{ViewIds.attachment_cell_1,
				ViewIds.attachment_cell_2, ViewIds.attachment_cell_3, ViewIds.attachment_cell_4};
		for (int i = 0; i < viewIds.length; ++i)
		{
			final SendMessageAttachmentCell cell = (SendMessageAttachmentCell)view.findViewById(viewIds[i]);
			cell.setAddClickListener(getAddClickListener());
			cell.setDeleteClickListener(getDeleteClickListener());
			// On a fresh fragment the list is empty. When the view is rebuilt, the list still
			// holds the old cells, so each new cell takes the URI of the old cell at the same
			// index, without its loader.
			if (!attachmentCells.isEmpty())
			{
				cell.setImage(((SendMessageAttachmentCell)attachmentCells.get(i)).getImageUri(), null);
			}

			newCells.add(cell);
		}

		// The list is swapped only after the loop, which still reads the old cells.
		attachmentCells.clear();
		attachmentCells.addAll(newCells);
	}

	private View.OnClickListener getAddClickListener()
	{
		// Created once and shared by the attachment button and all four cells.
		if (addClickListener == null)
		{
			addClickListener = new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (validateAttachments())
					{
						showDialogForResult(DIALOG_ADD_ATTACHMENT_TYPE, REQUEST_ATTACHMENT_TYPE);
					}
				}
			};
		}

		return addClickListener;
	}

	private View.OnClickListener getDeleteClickListener()
	{
		if (deleteClickListener == null)
		{
			deleteClickListener = new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					((SendMessageAttachmentCell)v).setImage(null, null);
					updateIcons();
					// Moves later images forward into the freed cell.
					updateAttachmentVisibility();
				}
			};
		}

		return deleteClickListener;
	}

	private void addAttachment(Uri imageUri)
	{
		// Fills the first empty cell. When all cells are full the image is dropped, which
		// validateAttachments prevents beforehand.
		for (SendMessageAttachmentCell cell : (ArrayList<SendMessageAttachmentCell>)attachmentCells)
		{
			if (!cell.hasImage())
			{
				cell.setImage(imageUri, null);
				updateIcons();
				updateAttachmentVisibility();
				break;
			}
		}
	}

	private boolean hasAttachments()
	{
		for (SendMessageAttachmentCell cell : (ArrayList<SendMessageAttachmentCell>)attachmentCells)
		{
			if (cell.hasImage())
			{
				return true;
			}
		}

		return false;
	}

	private boolean hasLocation()
	{
		return currentLocation != null;
	}

	final void updateIcons()
	{
		attachmentButton.setImageResource(hasAttachments() ? DrawableIds.mfr_clip_hilited : DrawableIds.mfr_clip);
		locationButton.setImageResource(hasLocation() ? DrawableIds.mfr_location_hilited : DrawableIds.mfr_location);
	}

	final void updateAttachmentVisibility()
	{
		// Packs images toward the front and shows every filled cell plus the first empty one. For
		// [A, empty, B, empty], B moves to cell 1, cell 2 is shown empty and cell 3 becomes
		// INVISIBLE, which keeps its layout space.
		boolean showNext = true;
		for (int i = 0; i < attachmentCells.size(); ++i)
		{
			final SendMessageAttachmentCell cell = (SendMessageAttachmentCell)attachmentCells.get(i);
			cell.setVisibility(showNext ? View.VISIBLE : View.INVISIBLE);
			if (showNext)
			{
				if (!cell.hasImage())
				{
					final SendMessageAttachmentCell nextCell = findNextAttachment(i + 1);
					if (nextCell != null)
					{
						cell.setImage(nextCell.getImageUri(), nextCell.getImageLoader());
						nextCell.setImage(null, null);
					}
				}

				// Cells after the first empty one are hidden.
				showNext = cell.hasImage();
			}
		}
	}

	private SendMessageAttachmentCell findNextAttachment(int aStartIndex)
	{
		// Null when no later cell holds an image.
		SendMessageAttachmentCell result = null;
		for (int i = aStartIndex; i < attachmentCells.size(); ++i)
		{
			final SendMessageAttachmentCell cell = (SendMessageAttachmentCell)attachmentCells.get(i);
			if (cell.hasImage())
			{
				result = cell;
				break;
			}
		}

		return result;
	}

	final void sendMessage()
	{
		// A TreeMap makes the parts go out in key order.
		final TreeMap params = new TreeMap();
		params.put("msg", messageField.getText().toString());
		if (hasLocation())
		{
			params.put("loc", locationField.getText().toString());
			// Five decimals with Locale.US, so 59.3293 is sent as "59.32930" with a dot in any
			// locale.
			params.put("lat", String.format(Locale.US, "%.5f", currentLocation.getLatitude()));
			params.put("long", String.format(Locale.US, "%.5f", currentLocation.getLongitude()));
			params.put("map_url", currentLocation.toWebUri(locationField.getText().toString()).toString());
		}

		final FeedbackSettings settings = FeedbackSettings.getInstance();
		final String feedbackType = settings.feedbackType.getValue();
		// The type is always sent, but contact fields only when the parsed method is not NONE.
		params.put("feedback_type", feedbackType);
		if (FeedbackMethod.parse(feedbackType) != FeedbackMethod.NONE)
		{
			params.put("name", settings.contactName.getValue());
			params.put("email", settings.contactEmail.getValue());
			params.put("phone", settings.contactPhone.getValue());
			params.put("address", settings.contactAddress.getValue());
			params.put("zipcode", settings.contactZipCode.getValue());
			params.put("city", settings.contactCity.getValue());
		}

		final String device = String.format(Locale.US, "%s %s %s (%s %s)", Build.MANUFACTURER, Build.MODEL, Build.BRAND, Build.VERSION.CODENAME, Build.VERSION.RELEASE);

		String app = getString(StringResIds.app_name);
		try
		{
			final PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
			// The result is the app name, version name and version code in brackets.
			app = String.format(Locale.US, "%s %s (%s)", app, packageInfo.versionName, packageInfo.versionCode);
		}
		catch (PackageManager.NameNotFoundException nnfe)
		{
			Logger.error("Error getting package info", nnfe);
		}

		params.put("version", String.format(Locale.US, "%s, %s", device, app));

		final SendMessagePlugin plugin = (SendMessagePlugin)getPlugin();
		String postUrl = plugin!=null?plugin.getPostUrl():null;
		final Map extraParams = plugin!=null?plugin.getPostParams():null;
		if (extraParams != null)
		{
			// Plugin parameters are added last, so they replace built-in values with the same key.
			params.putAll(extraParams);
		}

		if (postUrl == null)
		{
			postUrl = getString(StringResIds.mfr_send_message_post_url);
		}

		// The entity is built here on the UI thread and written by the task on its background
		// thread.
		final MultipartEntity entity = new MultipartEntity(HttpMultipartMode.STRICT);
		try
		{
			final Charset utf8 = Charset.forName("UTF-8");

			Iterator keys = params.keySet().iterator();
			String next;
			while (keys.hasNext())
			{
				next = (String)keys.next();
				entity.addPart(next, new StringBody((String)params.get(next), utf8));
			}

			int imageIndex = 1;
			Iterator iterator = attachmentCells.iterator();
			while (iterator.hasNext())
			{
				SendMessageAttachmentCell cell = (SendMessageAttachmentCell)iterator.next();
				if (cell.hasImage())
				{
					// Images are numbered by their order among filled cells, starting at image1.
					final String key = "image" + imageIndex++;
					final String contentType = MediaUtils.getMimeType(getActivity(), cell.getImageUri(), "image/jpeg");
					String fileName = MediaUtils.getDisplayName(getActivity(), cell.getImageUri());
					if (fileName == null)
					{
						// Without a display name the part is called, for example, image2.jpg.
						fileName = key + ".jpg";
					}

					// The stream is opened now and read when the task writes the entity.
					final InputStream is = MediaUtils.openInputStream(getActivity(), cell.getImageUri());
					entity.addPart(key, new InputStreamBody(is, contentType, fileName));
				}
			}
		}
		catch (UnsupportedEncodingException uee)
		{
			Logger.error("Could not create multipart entity", uee);
			// The listener is set before the false value, so the failure reaches the same
			// dismiss-and-error path as a failed post.
			deferred.setSecondaryListener(createSecondaryListener());
			deferred.setSecondary(false);
			return;
		}
		catch (FileNotFoundException fnfe)
		{
			Logger.error("Could not create multipart entity", fnfe);
			deferred.setSecondaryListener(createSecondaryListener());
			deferred.setSecondary(false);
			return;
		}

		// The listener must be in place before the task can deliver its result in onPostExecute.
		deferred.setSecondaryListener(createSecondaryListener());
		final PostMessageTask task = new PostMessageTask(deferred, postUrl);
		task.execute(entity);
	}

	private void showUsageDialogIfNeeded(boolean aCheckApplication, String aMessage, ShowCondition aCondition)
	{
		// A null plugin text falls back to the default. An empty text is never shown.
		String message = aMessage;
		if (message == null)
		{
			message = getString(StringResIds.send_message_usage_dialog_msg);
		}

		// With aCheckApplication false the dialog is shown without checking or recording.
		if (!TextUtils.isEmpty(message) && (!aCheckApplication || !checkAndRecordUsage(aCondition)))
		{
			final Bundle args = new Bundle();
			args.putString(ARG_MESSAGE, message);
			showDialog(DIALOG_MESSAGE, args);
		}
	}

	/**
	 * Returns true when the usage dialog should be suppressed. NEVER always suppresses and ALWAYS
	 * never does. ONCE_PER_TYPE reads the global once marker, and EACH_LAUNCH_PER_TYPE reads the
	 * static launch flag. EACH_LAUNCH_PER_INSTANCE reads this plugin's entry in the process set,
	 * and any other condition reads the persistent per-plugin marker.
	 */
	private boolean checkAndRecordUsage(ShowCondition condition)
	{
		final String initialUsageKey = INITIAL_USAGE_KEY;

		final PreferenceStore preferences = ((MfrApplication)getActivity().getApplicationContext()).getPreferences();
		final boolean wasShownOnce = preferences.getBoolean(initialUsageKey, false);
		final boolean wasShownForType = preferences.getBoolean(usageKey, false);
		final boolean wasShownThisLaunch = launchShown;
		final boolean wasShownThisInstance = instancesShown.contains(usageKey);

		boolean result;
		switch (condition)
		{
			case NEVER:
			{
				result = true;
				break;
			}

			case ALWAYS:
			{
				result = false;
				break;
			}

			case ONCE_PER_TYPE:
			{
				result = wasShownOnce;
				break;
			}

			case EACH_LAUNCH_PER_TYPE:
			{
				result = wasShownThisLaunch;
				break;
			}

			case EACH_LAUNCH_PER_INSTANCE:
			{
				result = wasShownThisInstance;
				break;
			}

			default:
			{
				result = wasShownForType;
				break;
			}
		}

		// A shown dialog sets all four markers together. A dialog shown under ALWAYS therefore
		// also suppresses a later ONCE_PER_TYPE dialog.
		if (!result)
		{
			if (!wasShownOnce)
			{
				preferences.putBoolean(initialUsageKey, true);
			}

			if (!wasShownForType)
			{
				preferences.putBoolean(usageKey, true);
			}

			if (!wasShownThisLaunch)
			{
				launchShown = true;
			}

			if (!wasShownThisInstance)
			{
				instancesShown.add(usageKey);
			}
		}

		return result;
	}
}
