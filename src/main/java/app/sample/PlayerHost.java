package app.sample;

import android.app.Activity;
import android.content.Context;

import umcm.common.vendor.VendorData;
import umcm.player.AbsStarterDelegate;
import umcm.player.player.AbsPlayerController;
import umcm.player.player.AdditionalInfoManager;

/**
 * One running viewing: the screen that shows it, the session it was started with
 * ({@link ConnectionInfo}), its media model and its chat controller.
 *
 * @param <M> the media model (MediaModel)
 * @param <C> the chat controller
 */
public class PlayerHost<M, C extends AbsPlayerController> implements PlayerConfig {
    private final Activity activity;
    private final ConnectionInfo info;
    private M model;
    private C controller;
    private boolean active;

    public PlayerHost(Activity activity, ConnectionInfo info) {
        this.activity = activity;
        this.info = info;
    }

    public ConnectionInfo getInfo() {
        return info;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public AbsStarterDelegate getStarterDelegate() {
        return info.delegate;
    }

    /** The content (the master) this viewing is of. */
    @Override
    public String getContentId() {
        return info.contentId;
    }

    /** The user's id on the chat server. */
    @Override
    public String getPath() {
        return info.registId != null ? info.registId : "";
    }

    public String getUserId() {
        return getPath();
    }

    public String getDeviceId() {
        return Utils.getDeviceId(activity);
    }

    /** The chat server's host. */
    @Override
    public String getChatHost() {
        return info.address;
    }

    /** The chat server's port. */
    public String getChatPort() {
        return info.port;
    }

    @Override
    public String getToken() {
        return info.token;
    }

    @Override
    public int getUserLevel() {
        return AdditionalInfoManager.getUserLevel(activity);
    }

    @Override
    public String getAppId() {
        return activity.getPackageName();
    }

    @Override
    public int getVersion() {
        return model instanceof MediaModel ? ((MediaModel) model).getVersion() : 0;
    }

    @Override
    public int getCode() {
        return VendorData.getVenderNumber();
    }

    @Override
    public String getLabel() {
        return info.nickname;
    }

    /** The ban words of the room: nothing in this code hands any over. */
    public String[] getBanWords() {
        return null;
    }

    public M getModel() {
        return model;
    }

    public void setModel(M model) {
        this.model = model;
    }

    public C getController() {
        return controller;
    }

    public void setController(C controller) {
        this.controller = controller;
    }

    /** The viewing ends (a failure was reported, or the chat closed): its screen closes. */
    public void closeScreen() {
        activity.runOnUiThread(activity::finish);
    }

    /** The nickname the user shows with (the chat line's third field). */
    public String getNickname() {
        return info.nickname != null ? info.nickname : "";
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
