/*
 * Builds data-binding objects for the module's two tagged layouts and maps root-view tags back to
 * layout resource ids. A layout id is first turned into a local case number through LAYOUT_IDS.
 * The root view's tag is then checked against the expected "layout/<name>_0" string before the
 * matching binding class is built. Layouts this mapper does not know give null or 0, and
 * collectDependencies names two further mappers.
 */
package com.telnodor.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnodor.core.databinding.DialogCheckBindingImpl;
import com.telnodor.core.databinding.ItemProductBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each layout resource id to case number 1 or 2; an unlisted id reads back as 0 from
   * SparseIntArray.get.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(2);

  static {
    LAYOUT_IDS.put(R.layout.dialog_check, 1);
    LAYOUT_IDS.put(R.layout.item_product, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // A result of 0 means the layout is not one of this module's, so the method falls through to
    // null instead of throwing.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A known layout whose tag differs, for example "layout/item_product_1" for item_product, is
      // rejected with an exception rather than bound.
      switch (localizedLayoutId) {
        case  1: {
          if ("layout/dialog_check_0".equals(tag)) {
            return new DialogCheckBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_check is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/item_product_0".equals(tag)) {
            return new ItemProductBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Whether or not the layout is known, this overload ends here with null once the tag check
    // passes, and it never constructs a binding.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unlisted tag gives 0, the same "not found" value that getDataBinder signals with
    // null.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The map lives in a nested class, so it is filled only the first time getLayoutId reads it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/dialog_check_0", R.layout.dialog_check);
      sKeys.put("layout/item_product_0", R.layout.item_product);
    }
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "m");
    }
  }

}
