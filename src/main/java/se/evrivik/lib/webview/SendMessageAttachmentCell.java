package se.evrivik.lib.webview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One attachment slot of the send message form (layout attachment_cell). Empty, it shows the add
 * button; holding an image, it shows the picked image, loaded by an ImageLoadTask, and a delete
 * button. Click listeners receive the cell, not the pressed button.
 */
public class SendMessageAttachmentCell extends FrameLayout
{
    private final ImageView imageView;
    private final View addButton;
    private final View deleteButton;

    private Uri imageUri;
    private ImageLoadTask imageLoader;

    public SendMessageAttachmentCell(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutIds.attachment_cell, this, true);
        imageView = (ImageView)findViewById(ViewIds.image);
        addButton = findViewById(ViewIds.add_button);
        deleteButton = findViewById(ViewIds.delete_button);
        updateImage();
    }

    public void setAddClickListener(final View.OnClickListener listener)
    {
        addButton.setOnClickListener(new SendMessageAttachmentClickDelegate(this, listener));
    }

    public void setDeleteClickListener(final View.OnClickListener listener)
    {
        deleteButton.setOnClickListener(new SendMessageAttachmentClickDelegate(this, listener));
    }

    /**
     * Shows the image at the uri, or empties the cell for a null uri. A loader handed over from
     * another cell is reused; without one a new loader is started for the uri.
     */
    public void setImage(final Uri uri, final ImageLoadTask loader)
    {
        imageUri = uri;
        imageLoader = loader;
        if (imageUri != null)
        {
            if (imageLoader == null)
            {
                imageLoader = new ImageLoadTask(getContext(), imageUri,
                        getResources().getDimensionPixelSize(MfrDimensions.mfr_send_message_attachment_image_width),
                        getResources().getDimensionPixelSize(MfrDimensions.mfr_send_message_attachment_image_height),
                        true);
                imageLoader.execute();
            }
            imageLoader.setCallback(new SendMessageAttachmentImageCallback(this));
        }
        updateImage();
    }

    public Uri getImageUri()
    {
        return imageUri;
    }

    public ImageLoadTask getImageLoader()
    {
        return imageLoader;
    }

    public boolean hasImage()
    {
        return imageUri != null;
    }

    /**
     * Shows the loaded bitmap (none while loading) and the button that fits the state.
     */
    public void updateImage()
    {
        final boolean hasImage = hasImage();
        imageView.setImageBitmap(hasImage && imageLoader.isFinished() ? imageLoader.getResult() : null);
        imageView.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        addButton.setVisibility(hasImage ? View.GONE : View.VISIBLE);
        deleteButton.setVisibility(hasImage ? View.VISIBLE : View.GONE);
    }
}
