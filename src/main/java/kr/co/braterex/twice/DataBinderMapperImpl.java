/*
 * Maps inflated data-binding layouts to their generated binding classes for the data binding
 * runtime. A layout resource id is first turned into a dense internal id from 1 to 31 through a
 * sparse table. The switch in the single-view getDataBinder then checks the root view's tag string
 * to choose the portrait or landscape binding class. The reverse direction, from a tag string back
 * to a resource id, goes through a hash map in a nested holder class, and a second holder turns
 * binding-variable ids into their names. All three tables are filled once in static initializers
 * and only read afterwards, and layouts not listed here yield null or 0.
 */
package kr.co.braterex.twice;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.braterex.twice.databinding.ActivityTwiceVodBindingImpl;
import kr.co.braterex.twice.databinding.ActivityTwiceVodBindingLandImpl;
import kr.co.braterex.twice.databinding.DialogAnnounceImageBindingImpl;
import kr.co.braterex.twice.databinding.DialogAnnounceTextBindingImpl;
import kr.co.braterex.twice.databinding.DialogTwiceChatActionBindingImpl;
import kr.co.braterex.twice.databinding.DialogTwiceChatBlockBindingImpl;
import kr.co.braterex.twice.databinding.DialogTwiceChatReportBindingImpl;
import kr.co.braterex.twice.databinding.DialogTwicePermissionBindingImpl;
import kr.co.braterex.twice.databinding.FragmentLiveChatTabBindingImpl;
import kr.co.braterex.twice.databinding.ItemChatMacroBindingImpl;
import kr.co.braterex.twice.databinding.ItemTwiceCurrentVodBindingImpl;
import kr.co.braterex.twice.databinding.ItemTwiceVodBindingImpl;
import kr.co.braterex.twice.databinding.LiveChatFragmentBindingImpl;
import kr.co.braterex.twice.databinding.LiveChatFragmentBindingLandImpl;
import kr.co.braterex.twice.databinding.LivePlayerFragmentBindingImpl;
import kr.co.braterex.twice.databinding.TwiceActivityLiveBindingImpl;
import kr.co.braterex.twice.databinding.TwiceActivityLiveBindingLandImpl;
import kr.co.braterex.twice.databinding.TwiceActivityLiveControllerBindingImpl;
import kr.co.braterex.twice.databinding.TwiceHideControllerBindingImpl;
import kr.co.braterex.twice.databinding.TwiceItemChatBindingImpl;
import kr.co.braterex.twice.databinding.TwiceItemChatBindingLandImpl;
import kr.co.braterex.twice.databinding.TwiceItemChatLinkButtonBindingImpl;
import kr.co.braterex.twice.databinding.TwiceItemChatSystemBindingImpl;
import kr.co.braterex.twice.databinding.TwiceItemEmojiButtonBindingImpl;
import kr.co.braterex.twice.databinding.TwiceItemEmojiChatBindingImpl;
import kr.co.braterex.twice.databinding.TwiceLiveControllerBindingImpl;
import kr.co.braterex.twice.databinding.TwiceLiveControllerBindingLandImpl;
import kr.co.braterex.twice.databinding.TwiceOldVodControllerBindingImpl;
import kr.co.braterex.twice.databinding.TwiceVodControllerBindingImpl;
import kr.co.braterex.twice.databinding.TwiceVodSettingSpeedBindingImpl;
import kr.co.braterex.twice.databinding.TwiceVodSettingSpeedItemBindingImpl;
import kr.co.braterex.twice.databinding.TwiceWindowLiveBindingImpl;
import kr.co.braterex.twice.databinding.TwiceWindowLiveControllerBindingImpl;
import kr.co.braterex.twice.databinding.TwiceWindowVodBindingImpl;
import kr.co.braterex.twice.databinding.TwiceWindowVodControllerBindingImpl;
import kr.co.braterex.twice.databinding.VodPlayerFragmentBindingImpl;

/**
 * Every public method overrides the library mapper. The class keeps no instance state, so any
 * number of instances answer the same way from the shared static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run densely from 1 to 31, one per layout, and 0 must stay unused because
   * SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not handled here. A
   * new layout needs a fresh positive id here, a put in the static block below and a matching case
   * in the switch.
   */
  private static final int LAYOUT_ACTIVITYTWICEVOD = 1;

  private static final int LAYOUT_DIALOGANNOUNCEIMAGE = 2;

  private static final int LAYOUT_DIALOGANNOUNCETEXT = 3;

  private static final int LAYOUT_DIALOGTWICECHATACTION = 4;

  private static final int LAYOUT_DIALOGTWICECHATBLOCK = 5;

  private static final int LAYOUT_DIALOGTWICECHATREPORT = 6;

  private static final int LAYOUT_DIALOGTWICEPERMISSION = 7;

  private static final int LAYOUT_FRAGMENTLIVECHATTAB = 8;

  private static final int LAYOUT_ITEMCHATMACRO = 9;

  private static final int LAYOUT_ITEMTWICECURRENTVOD = 10;

  private static final int LAYOUT_ITEMTWICEVOD = 11;

  private static final int LAYOUT_LIVECHATFRAGMENT = 12;

  private static final int LAYOUT_LIVEPLAYERFRAGMENT = 13;

  private static final int LAYOUT_TWICEACTIVITYLIVE = 14;

  private static final int LAYOUT_TWICEACTIVITYLIVECONTROLLER = 15;

  private static final int LAYOUT_TWICEHIDECONTROLLER = 16;

  private static final int LAYOUT_TWICEITEMCHAT = 17;

  private static final int LAYOUT_TWICEITEMCHATLINKBUTTON = 18;

  private static final int LAYOUT_TWICEITEMCHATSYSTEM = 19;

  private static final int LAYOUT_TWICEITEMEMOJIBUTTON = 20;

  private static final int LAYOUT_TWICEITEMEMOJICHAT = 21;

  private static final int LAYOUT_TWICELIVECONTROLLER = 22;

  private static final int LAYOUT_TWICEOLDVODCONTROLLER = 23;

  private static final int LAYOUT_TWICEVODCONTROLLER = 24;

  private static final int LAYOUT_TWICEVODSETTINGSPEED = 25;

  private static final int LAYOUT_TWICEVODSETTINGSPEEDITEM = 26;

  private static final int LAYOUT_TWICEWINDOWLIVE = 27;

  private static final int LAYOUT_TWICEWINDOWLIVECONTROLLER = 28;

  private static final int LAYOUT_TWICEWINDOWVOD = 29;

  private static final int LAYOUT_TWICEWINDOWVODCONTROLLER = 30;

  private static final int LAYOUT_VODPLAYERFRAGMENT = 31;

  /**
   * Keyed by R.layout resource id and valued by the internal ids above. The capacity of 31 equals
   * the number of put calls, one per layout, because landscape variants share their portrait
   * resource id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Only the resource id is registered, not the orientation. The choice between the layout and
    // layout-land binding classes is left to the tag check in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.activity_twice_vod, LAYOUT_ACTIVITYTWICEVOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.dialog_announce_image, LAYOUT_DIALOGANNOUNCEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.dialog_announce_text, LAYOUT_DIALOGANNOUNCETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.dialog_twice_chat_action, LAYOUT_DIALOGTWICECHATACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.dialog_twice_chat_block, LAYOUT_DIALOGTWICECHATBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.dialog_twice_chat_report, LAYOUT_DIALOGTWICECHATREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.dialog_twice_permission, LAYOUT_DIALOGTWICEPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.fragment_live_chat_tab, LAYOUT_FRAGMENTLIVECHATTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.item_chat_macro, LAYOUT_ITEMCHATMACRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.item_twice_current_vod, LAYOUT_ITEMTWICECURRENTVOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.item_twice_vod, LAYOUT_ITEMTWICEVOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.live_chat_fragment, LAYOUT_LIVECHATFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.live_player_fragment, LAYOUT_LIVEPLAYERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.twice_activity_live, LAYOUT_TWICEACTIVITYLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.twice_activity_live_controller, LAYOUT_TWICEACTIVITYLIVECONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.twice_hide_controller, LAYOUT_TWICEHIDECONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.twice_item_chat, LAYOUT_TWICEITEMCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.twice_item_chat_link_button, LAYOUT_TWICEITEMCHATLINKBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.twice_item_chat_system, LAYOUT_TWICEITEMCHATSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.twice_item_emoji_button, LAYOUT_TWICEITEMEMOJIBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.twice_item_emoji_chat, LAYOUT_TWICEITEMEMOJICHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.twice_live_controller, LAYOUT_TWICELIVECONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.twice_old_vod_controller, LAYOUT_TWICEOLDVODCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.twice_vod_controller, LAYOUT_TWICEVODCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.twice_vod_setting_speed, LAYOUT_TWICEVODSETTINGSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.twice_vod_setting_speed_item, LAYOUT_TWICEVODSETTINGSPEEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.twice_window_live, LAYOUT_TWICEWINDOWLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.twice_window_live_controller, LAYOUT_TWICEWINDOWLIVECONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.twice_window_vod, LAYOUT_TWICEWINDOWVOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.twice_window_vod_controller, LAYOUT_TWICEWINDOWVODCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.braterex.twice.R.layout.vod_player_fragment, LAYOUT_VODPLAYERFRAGMENT);
  }

  /**
   * Builds the binding for one inflated root view. The resource id is narrowed to an internal id,
   * a tag is required, and the tag must exactly equal one of the expected strings for that layout.
   * For example, R.layout.twice_item_chat gives 17, and a tag of layout-land/twice_item_chat_0
   * then produces TwiceItemChatBindingLandImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table comes back as 0, skips the whole block and reaches the null
    // return without any tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this mapper, so views of other
      // layouts are never required to carry one.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is a hard failure with RuntimeException, not a
      // null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every internal id in the table has a case here, and each case
      // either returns or throws, so none of them falls through to the null return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTWICEVOD: {
          // For layouts with a landscape variant, two exact string compares decide the class. The
          // two strings always differ, so the order of the checks does not change the result: this
          // case tests landscape first and twice_item_chat tests portrait first, yet both behave
          // the same.
          if ("layout-land/activity_twice_vod_0".equals(tag)) {
            return new ActivityTwiceVodBindingLandImpl(component, view);
          }
          if ("layout/activity_twice_vod_0".equals(tag)) {
            return new ActivityTwiceVodBindingImpl(component, view);
          }
          // A tag from another layout, or a tag that is not a String, fails equals against both
          // strings and ends here. The message appends the tag's toString for diagnosis.
          throw new IllegalArgumentException("The tag for activity_twice_vod is invalid. Received: " + tag);
        }
        // Single-variant layouts accept exactly one tag, formed as layout/ plus the layout name
        // plus _0.
        case  LAYOUT_DIALOGANNOUNCEIMAGE: {
          if ("layout/dialog_announce_image_0".equals(tag)) {
            return new DialogAnnounceImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_announce_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGANNOUNCETEXT: {
          if ("layout/dialog_announce_text_0".equals(tag)) {
            return new DialogAnnounceTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_announce_text is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTWICECHATACTION: {
          if ("layout/dialog_twice_chat_action_0".equals(tag)) {
            return new DialogTwiceChatActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_twice_chat_action is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTWICECHATBLOCK: {
          if ("layout/dialog_twice_chat_block_0".equals(tag)) {
            return new DialogTwiceChatBlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_twice_chat_block is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTWICECHATREPORT: {
          if ("layout/dialog_twice_chat_report_0".equals(tag)) {
            return new DialogTwiceChatReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_twice_chat_report is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTWICEPERMISSION: {
          if ("layout/dialog_twice_permission_0".equals(tag)) {
            return new DialogTwicePermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_twice_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVECHATTAB: {
          if ("layout/fragment_live_chat_tab_0".equals(tag)) {
            return new FragmentLiveChatTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_chat_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMACRO: {
          if ("layout/item_chat_macro_0".equals(tag)) {
            return new ItemChatMacroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_macro is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTWICECURRENTVOD: {
          if ("layout/item_twice_current_vod_0".equals(tag)) {
            return new ItemTwiceCurrentVodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_twice_current_vod is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTWICEVOD: {
          if ("layout/item_twice_vod_0".equals(tag)) {
            return new ItemTwiceVodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_twice_vod is invalid. Received: " + tag);
        }
        // Same two-variant pattern as activity_twice_vod: the layout-land tag gives the Land class
        // and the layout tag gives the plain one.
        case  LAYOUT_LIVECHATFRAGMENT: {
          if ("layout-land/live_chat_fragment_0".equals(tag)) {
            return new LiveChatFragmentBindingLandImpl(component, view);
          }
          if ("layout/live_chat_fragment_0".equals(tag)) {
            return new LiveChatFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_chat_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEPLAYERFRAGMENT: {
          if ("layout/live_player_fragment_0".equals(tag)) {
            return new LivePlayerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_player_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TWICEACTIVITYLIVE: {
          if ("layout-land/twice_activity_live_0".equals(tag)) {
            return new TwiceActivityLiveBindingLandImpl(component, view);
          }
          if ("layout/twice_activity_live_0".equals(tag)) {
            return new TwiceActivityLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for twice_activity_live is invalid. Received: " + tag);
        }
        case  LAYOUT_TWICEACTIVITYLIVECONTROLLER: {
          if ("layout/twice_activity_live_controller_0".equals(tag)) {
            return new TwiceActivityLiveControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for twice_activity_live_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_TWICEHIDECONTROLLER: {
          if ("layout/twice_hide_controller_0".equals(tag)) {
            return new TwiceHideControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for twice_hide_controller is invalid. Received: " + tag);
        }
        // Portrait is tested before landscape here, with the same outcome as the reverse order
        // because each compare is exact.
        case  LAYOUT_TWICEITEMCHAT: {
          if ("layout/twice_item_chat_0".equals(tag)) {
            return new TwiceItemChatBindingImpl(component, view);
          }
          if ("layout-land/twice_item_chat_0".equals(tag)) {
            return new TwiceItemChatBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for twice_item_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_TWICEITEMCHATLINKBUTTON: {
          if ("layout/twice_item_chat_link_button_0".equals(tag)) {
            return new TwiceItemChatLinkButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for twice_item_chat_link_button is invalid. Received: " + tag);
        }
        case  LAYOUT_TWICEITEMCHATSYSTEM: {
          if ("layout/twice_item_chat_system_0".equals(tag)) {
            return new TwiceItemChatSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for twice_item_chat_system is invalid. Received: " + tag);
        }
        case  LAYOUT_TWICEITEMEMOJIBUTTON: {
          if ("layout/twice_item_emoji_button_0".equals(tag)) {
            return new TwiceItemEmojiButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for twice_item_emoji_button is invalid. Received: " + tag);
        }
        case  LAYOUT_TWICEITEMEMOJICHAT: {
          if ("layout/twice_item_emoji_chat_0".equals(tag)) {
            return new TwiceItemEmojiChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for twice_item_emoji_chat is invalid. Received: " + tag);
        }
        // The second two-variant case that checks portrait first. A tag of
        // layout-land/twice_live_controller_0 fails the first compare and builds
        // TwiceLiveControllerBindingLandImpl.
        case  LAYOUT_TWICELIVECONTROLLER: {
          if ("layout/twice_live_controller_0".equals(tag)) {
            return new TwiceLiveControllerBindingImpl(component, view);
          }
          if ("layout-land/twice_live_controller_0".equals(tag)) {
            return new TwiceLiveControllerBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for twice_live_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_TWICEOLDVODCONTROLLER: {
          if ("layout/twice_old_vod_controller_0".equals(tag)) {
            return new TwiceOldVodControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for twice_old_vod_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_TWICEVODCONTROLLER: {
          if ("layout/twice_vod_controller_0".equals(tag)) {
            return new TwiceVodControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for twice_vod_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_TWICEVODSETTINGSPEED: {
          if ("layout/twice_vod_setting_speed_0".equals(tag)) {
            return new TwiceVodSettingSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for twice_vod_setting_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_TWICEVODSETTINGSPEEDITEM: {
          if ("layout/twice_vod_setting_speed_item_0".equals(tag)) {
            return new TwiceVodSettingSpeedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for twice_vod_setting_speed_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TWICEWINDOWLIVE: {
          if ("layout/twice_window_live_0".equals(tag)) {
            return new TwiceWindowLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for twice_window_live is invalid. Received: " + tag);
        }
        case  LAYOUT_TWICEWINDOWLIVECONTROLLER: {
          if ("layout/twice_window_live_controller_0".equals(tag)) {
            return new TwiceWindowLiveControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for twice_window_live_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_TWICEWINDOWVOD: {
          if ("layout/twice_window_vod_0".equals(tag)) {
            return new TwiceWindowVodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for twice_window_vod is invalid. Received: " + tag);
        }
        case  LAYOUT_TWICEWINDOWVODCONTROLLER: {
          if ("layout/twice_window_vod_controller_0".equals(tag)) {
            return new TwiceWindowVodControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for twice_window_vod_controller is invalid. Received: " + tag);
        }
        // Final case. The tag strings across all cases match the keys of InnerLayoutIdLookup one
        // for one, so any tag accepted here maps back to the same layout in getLayoutId.
        case  LAYOUT_VODPLAYERFRAGMENT: {
          if ("layout/vod_player_fragment_0".equals(tag)) {
            return new VodPlayerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vod_player_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table. Null tells the caller that this mapper
    // has no binding for the layout.
    return null;
  }

  /**
   * Multi-root overload. It checks that the first view of a known layout carries a tag, but it
   * returns null in every case, so none of the layouts above gets a binding through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns here, before views[0] is read, since reading it would otherwise
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload. An unknown id skips the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is consulted; the remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for known and unknown layouts alike once the tag check passes.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id. Both orientation tags of one layout return
   * the same id: layout-land/live_chat_fragment_0 and layout/live_chat_fragment_0 both give
   * R.layout.live_chat_fragment. Null and unknown tags give 0, the same value getDataBinder's
   * table uses for "not ours".
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered with 0 directly instead of being passed to the map lookup.
    if (tag == null) {
      return 0;
    }
    // The holder class is initialized on first access to sKeys, so the map is built only when a
    // tag lookup happens. The Integer is checked before unboxing because an absent key returns
    // null, and unboxing null would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup. Ids 0 to 5 are known; for
   * example, 2 returns isPlaying. Any other id returns null, because SparseArray.get yields null
   * for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, so a caller that changes the returned list does not affect
   * later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The single dependency is a freshly constructed instance of the library's base adapters
    // mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for binding-variable names indexed by id; its capacity of 6 matches its six entries. As
   * a static nested class it is initialized lazily on the first use of sKeys, separately from the
   * outer class.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 is _all, the library's entry for every property at once. The named variables follow
      // at 1 to 5 in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "isFullSensor");
      sKeys.put(2, "isPlaying");
      sKeys.put(3, "isUnblock");
      sKeys.put(4, "title");
      sKeys.put(5, "visible");
    }
  }

  /**
   * Holder for the tag-to-resource-id lookups used by getLayoutId, and also lazily initialized.
   * Its 36 entries are the 31 layouts plus landscape tags for five of them. A HashMap created with
   * capacity 36 rounds its table up to 64 slots with a resize threshold of 48, so filling it needs
   * no rehash.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Keys are the exact tag strings tested in getDataBinder. Each layout-land key maps to the
      // same resource id as its portrait twin, so orientation is lost in this direction.
      sKeys.put("layout-land/activity_twice_vod_0", kr.co.braterex.twice.R.layout.activity_twice_vod);
      sKeys.put("layout/activity_twice_vod_0", kr.co.braterex.twice.R.layout.activity_twice_vod);
      sKeys.put("layout/dialog_announce_image_0", kr.co.braterex.twice.R.layout.dialog_announce_image);
      sKeys.put("layout/dialog_announce_text_0", kr.co.braterex.twice.R.layout.dialog_announce_text);
      sKeys.put("layout/dialog_twice_chat_action_0", kr.co.braterex.twice.R.layout.dialog_twice_chat_action);
      sKeys.put("layout/dialog_twice_chat_block_0", kr.co.braterex.twice.R.layout.dialog_twice_chat_block);
      sKeys.put("layout/dialog_twice_chat_report_0", kr.co.braterex.twice.R.layout.dialog_twice_chat_report);
      sKeys.put("layout/dialog_twice_permission_0", kr.co.braterex.twice.R.layout.dialog_twice_permission);
      sKeys.put("layout/fragment_live_chat_tab_0", kr.co.braterex.twice.R.layout.fragment_live_chat_tab);
      sKeys.put("layout/item_chat_macro_0", kr.co.braterex.twice.R.layout.item_chat_macro);
      sKeys.put("layout/item_twice_current_vod_0", kr.co.braterex.twice.R.layout.item_twice_current_vod);
      sKeys.put("layout/item_twice_vod_0", kr.co.braterex.twice.R.layout.item_twice_vod);
      sKeys.put("layout-land/live_chat_fragment_0", kr.co.braterex.twice.R.layout.live_chat_fragment);
      sKeys.put("layout/live_chat_fragment_0", kr.co.braterex.twice.R.layout.live_chat_fragment);
      sKeys.put("layout/live_player_fragment_0", kr.co.braterex.twice.R.layout.live_player_fragment);
      sKeys.put("layout-land/twice_activity_live_0", kr.co.braterex.twice.R.layout.twice_activity_live);
      sKeys.put("layout/twice_activity_live_0", kr.co.braterex.twice.R.layout.twice_activity_live);
      sKeys.put("layout/twice_activity_live_controller_0", kr.co.braterex.twice.R.layout.twice_activity_live_controller);
      sKeys.put("layout/twice_hide_controller_0", kr.co.braterex.twice.R.layout.twice_hide_controller);
      sKeys.put("layout/twice_item_chat_0", kr.co.braterex.twice.R.layout.twice_item_chat);
      sKeys.put("layout-land/twice_item_chat_0", kr.co.braterex.twice.R.layout.twice_item_chat);
      sKeys.put("layout/twice_item_chat_link_button_0", kr.co.braterex.twice.R.layout.twice_item_chat_link_button);
      sKeys.put("layout/twice_item_chat_system_0", kr.co.braterex.twice.R.layout.twice_item_chat_system);
      sKeys.put("layout/twice_item_emoji_button_0", kr.co.braterex.twice.R.layout.twice_item_emoji_button);
      sKeys.put("layout/twice_item_emoji_chat_0", kr.co.braterex.twice.R.layout.twice_item_emoji_chat);
      sKeys.put("layout/twice_live_controller_0", kr.co.braterex.twice.R.layout.twice_live_controller);
      sKeys.put("layout-land/twice_live_controller_0", kr.co.braterex.twice.R.layout.twice_live_controller);
      sKeys.put("layout/twice_old_vod_controller_0", kr.co.braterex.twice.R.layout.twice_old_vod_controller);
      sKeys.put("layout/twice_vod_controller_0", kr.co.braterex.twice.R.layout.twice_vod_controller);
      sKeys.put("layout/twice_vod_setting_speed_0", kr.co.braterex.twice.R.layout.twice_vod_setting_speed);
      sKeys.put("layout/twice_vod_setting_speed_item_0", kr.co.braterex.twice.R.layout.twice_vod_setting_speed_item);
      sKeys.put("layout/twice_window_live_0", kr.co.braterex.twice.R.layout.twice_window_live);
      sKeys.put("layout/twice_window_live_controller_0", kr.co.braterex.twice.R.layout.twice_window_live_controller);
      sKeys.put("layout/twice_window_vod_0", kr.co.braterex.twice.R.layout.twice_window_vod);
      sKeys.put("layout/twice_window_vod_controller_0", kr.co.braterex.twice.R.layout.twice_window_vod_controller);
      sKeys.put("layout/vod_player_fragment_0", kr.co.braterex.twice.R.layout.vod_player_fragment);
    }
  }
}
