/*
 * Builds and manages the settings rows for message group filtering: an all-groups checkbox and a
 * multi-choice list of groups. attach must run first to create the cells; updateGroups fills the
 * choices, addSettingsViews inflates the rows into the container, and save copies the cell states
 * into MessageSettings. Cell changes come back through onChanged, which keeps the two cells
 * consistent.
 */
package se.evrivik.lib.mfr.messages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.mfr.settings.BooleanCell;
import se.evrivik.lib.mfr.settings.MultiChoiceCell;
import se.evrivik.lib.mfr.settings.OptionCell;
import se.evrivik.lib.mfr.settings.SettingCell;
import se.evrivik.lib.mfr.settings.SettingChangeListener;
import se.evrivik.lib.mfr.settings.SettingSection;

public class MessageSettingsView implements SettingChangeListener
{
	private LinearLayout container;
	private BooleanCell allGroupsPref;
	private MultiChoiceCell groupsPref;
	
	public MessageSettingsView()
	{
	}

	public void attach(MessageSettings settings_, View v_, LayoutInflater inflater_)
	{
		container = (LinearLayout) v_.findViewById(ViewIds.msg_settings_filter_category);
		
		// The cells wrap the singleton's settings, not the settings_ argument.
		allGroupsPref = new BooleanCell(MessageSettings.INSTANCE.allGroupsSetting);
		allGroupsPref.setListener(this);

		groupsPref = new MultiChoiceCell(MessageSettings.INSTANCE.groupsSetting);
		groupsPref.setListener(this);
	}
	
	public void clearViews()
	{
		container.removeAllViews();
	}
	
	/**
	 * Replaces all options, each keyed by group name and shown with its label.
	 */
	public void updateGroups(List groups_)
	{
		groupsPref.clearOptions();
		for(MsgGroup group : (List<MsgGroup>) groups_)
		{
			groupsPref.addOption(group.getName(), group.getLabel());
		}
	}
	
	public void addSettingsViews(LayoutInflater inflater_)
	{
		allGroupsPref.inflate(inflater_, container);
		SettingSection.addSeparator(inflater_, container);
		groupsPref.inflate(inflater_, container);
		syncGroupsVisibility();
	}
	
	/**
	 * Always reports success.
	 */
	public boolean save(MessageSettings settings_)
	{
		settings_.allGroupsSetting.setValue(allGroupsPref.isChecked());
		settings_.groupsSetting.setValues(groupsPref.getSelected());

		return true;
	}
	
	/**
	 * Checking all groups also selects every group option; clearing it leaves the selection as it
	 * is.
	 */
	private void syncGroupsVisibility()
	{
		if(allGroupsPref.isChecked())
			groupsPref.selectAll();
	}
	
	@Override
	public void onChanged(SettingCell variable_) 
	{
		// Picking groups by hand turns all groups off, so an explicit selection is not overridden
		// by selectAll.
		if(variable_ == groupsPref)
		{
			allGroupsPref.setChecked(false);
		}
		syncGroupsVisibility();
	}	
	
	/**
	 * Uses the same keys as the preferences; attach must have run.
	 */
	protected void restoreState(Bundle state_)
	{
		allGroupsPref.restoreState(state_, "msg_filter_all_groups");
		groupsPref.restoreState(state_, "msg_filter_groups");
	}
	
	protected void saveState(Bundle state_)
	{
		allGroupsPref.saveState(state_, "msg_filter_all_groups");
		groupsPref.saveState(state_, "msg_filter_groups");
	}
}
