/*
 * Adds message settings to registration requests through the handler interface: handle casts each
 * item to RegistrationParams, then adds a replace save mode, the plugin id and the all-groups
 * flag, plus each selected group name when that flag is off.
 */
package se.evrivik.lib.mfr.plugin;

import java.util.Set;

import se.evrivik.common.util.Handler;
import se.evrivik.lib.mfr.messages.MessageSettings;
import se.evrivik.lib.mfr.registration.RegistrationParams;

/**
 * Adds any message parameters to registration requests.
 */
class MessageParamsWriter implements Handler {

    final MsgPlugin plugin;

    MessageParamsWriter(MsgPlugin plugin) {
        this.plugin = plugin;
    }
    @Override
    public boolean handle(Object item) {
        // An item that is not RegistrationParams throws ClassCastException here.
        return addMessageParams((RegistrationParams) item);
    }

    /**
     * Add any message parameters to the registration.
     *
     * @param params registration params.
     *
     * @return false.
     */
    public boolean addMessageParams(RegistrationParams params) {

        MessageSettings settings = MessageSettings.getInstance();

        params.putParam("message_savemode", "replace");
        params.putParam("message_plugin_id", plugin.getPluginId());

        boolean allGroups = settings.allGroupsSetting.getValue();

        params.putParam("message_all_groups", Boolean.toString(allGroups));

        if (!allGroups) {

            Set<String> names = (Set<String>) settings.groupsSetting.getValues();
            int         i     = 0;

            for (String name : names) {
                // Group names get consecutive zero-based indexes in set iteration order, so two
                // groups give message_groupname[0] and message_groupname[1].
                params.putParam("message_groupname[" + i + "]", name);
                i += 1;
            }
        }

        return false;
    }
}
