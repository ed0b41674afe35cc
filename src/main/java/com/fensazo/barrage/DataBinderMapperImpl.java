/*
 * Resolves Android layout resource ids to data-binding classes for nine layouts, and also maps
 * tags and variable ids back to names. getDataBinder first turns the R.layout id into a private
 * constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag matches the
 * expected string before it builds the binding. getLayoutId runs the other way, from tag string to
 * R.layout id, through InnerLayoutIdLookup. The tag strings in both directions must therefore stay
 * identical. collectDependencies lists four further mappers that the data binding library can also
 * search for layouts this class does not know.
 */
package com.fensazo.barrage;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.databinding.AlbumSelectPopupBinding;
import com.fensazo.barrage.databinding.EditPopupBinding;
import com.fensazo.barrage.databinding.InputDialogBinding;
import com.fensazo.barrage.databinding.LayoutLeftMenuBindingImpl;
import com.fensazo.barrage.databinding.MainActivityBinding;
import com.fensazo.barrage.databinding.MorePopupBinding;
import com.fensazo.barrage.databinding.PanelBinding;
import com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl;
import com.fensazo.barrage.databinding.PpwPayBindingImpl;
import com.scpmd.app.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private constants start at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key, and 0 must mean "not one of our layouts".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYSPLASH = 2;

  private static final int LAYOUT_DIALOGBOARD = 3;

  private static final int LAYOUT_LAYOUTLEFTMENU = 4;

  private static final int LAYOUT_PPWALBUMSELECT = 5;

  private static final int LAYOUT_PPWBARRAGESETTING = 6;

  private static final int LAYOUT_PPWBOARDEDIT = 7;

  private static final int LAYOUT_PPWMOREINFO = 8;

  private static final int LAYOUT_PPWPAYTYPE = 9;

  /**
   * The capacity of 9 matches the nine layouts put in the static block below; each R.layout id is
   * a key and the matching constant is its value.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_board, LAYOUT_DIALOGBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_left_menu, LAYOUT_LAYOUTLEFTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppw_album_select, LAYOUT_PPWALBUMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppw_barrage_setting, LAYOUT_PPWBARRAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppw_board_edit, LAYOUT_PPWBOARDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppw_more_info, LAYOUT_PPWMOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppw_pay_type, LAYOUT_PPWPAYTYPE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId reads as 0, fails the check below and falls through to return null,
    // leaving the lookup to the dependency mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The layout's root view must carry a tag; a null tag is rejected with a RuntimeException
      // before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The tag must equal this exact string, which is also the key for activity_main in
          // InnerLayoutIdLookup; any other non-null tag throws IllegalArgumentException instead of
          // returning null.
          if ("layout/activity_main_0".equals(tag)) {
            return new MainActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new PanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOARD: {
          if ("layout/dialog_board_0".equals(tag)) {
            return new InputDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_board is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLEFTMENU: {
          if ("layout/layout_left_menu_0".equals(tag)) {
            return new LayoutLeftMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_left_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_PPWALBUMSELECT: {
          if ("layout/ppw_album_select_0".equals(tag)) {
            return new AlbumSelectPopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ppw_album_select is invalid. Received: " + tag);
        }
        case  LAYOUT_PPWBARRAGESETTING: {
          if ("layout/ppw_barrage_setting_0".equals(tag)) {
            return new PpwBarrageSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ppw_barrage_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_PPWBOARDEDIT: {
          if ("layout/ppw_board_edit_0".equals(tag)) {
            return new EditPopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ppw_board_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_PPWMOREINFO: {
          if ("layout/ppw_more_info_0".equals(tag)) {
            return new MorePopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ppw_more_info is invalid. Received: " + tag);
        }
        case  LAYOUT_PPWPAYTYPE: {
          if ("layout/ppw_pay_type_0".equals(tag)) {
            return new PpwPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ppw_pay_type is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and a missing tag still throws. The switch below has no
      // cases, so a known layout with a tagged first view also ends in return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same result as an unknown tag, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 4, so unknown ids come back as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 4 equals the number of dependency mappers added below; a new instance of each
    // is created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.telnodor.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, InnerBrLookup fills its table only the first time
   * convertBrIdToString touches sKeys, as Java initializes classes on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "eventlistener");
      sKeys.put(2, "listener");
      sKeys.put(3, "m");
      sKeys.put(4, "menu_listener");
    }
  }

  /**
   * The keys are the same tag strings that getDataBinder compares against, so adding a layout
   * means updating this table, INTERNAL_LAYOUT_ID_LOOKUP and the switch together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/dialog_board_0", R.layout.dialog_board);
      sKeys.put("layout/layout_left_menu_0", R.layout.layout_left_menu);
      sKeys.put("layout/ppw_album_select_0", R.layout.ppw_album_select);
      sKeys.put("layout/ppw_barrage_setting_0", R.layout.ppw_barrage_setting);
      sKeys.put("layout/ppw_board_edit_0", R.layout.ppw_board_edit);
      sKeys.put("layout/ppw_more_info_0", R.layout.ppw_more_info);
      sKeys.put("layout/ppw_pay_type_0", R.layout.ppw_pay_type);
    }
  }
}
