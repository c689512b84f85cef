/*
 * Resolves data-binding classes for seven item layouts. getDataBinder turns a layout resource id
 * into a small internal code through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against
 * the one string expected for that code, and builds the matching binding. getLayoutId goes the
 * other way, from a tag string to the resource id, through InnerLayoutIdLookup, so both tables
 * must list the same seven resource ids. collectDependencies returns two more mappers, from the
 * androidx base adapters and com.chad.library.
 */
package com.dx.wmx;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dx.wmx.databinding.ItemBeautyStickBindingImpl;
import com.dx.wmx.databinding.ItemImageBindingImpl;
import com.dx.wmx.databinding.ItemVipEvaluateBindingImpl;
import com.dx.wmx.databinding.ItemVipGoodsBindingImpl;
import com.dx.wmx.databinding.ItemVipPrivilegeBindingImpl;
import com.dx.wmx.databinding.ItemVipUserBindingImpl;
import com.dx.wmx.databinding.ItemWalletRvBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for a missing key, so in
   * getDataBinder 0 means the layout is not in this table.
   */
  private static final int LAYOUT_ITEMBEAUTYSTICK = 1;

  private static final int LAYOUT_ITEMIMAGE = 2;

  private static final int LAYOUT_ITEMVIPEVALUATE = 3;

  private static final int LAYOUT_ITEMVIPGOODS = 4;

  private static final int LAYOUT_ITEMVIPPRIVILEGE = 5;

  private static final int LAYOUT_ITEMVIPUSER = 6;

  private static final int LAYOUT_ITEMWALLETRV = 7;

  /**
   * Keyed by layout resource id and valued with the LAYOUT_ constants; the capacity of 7 matches
   * the seven entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m2, LAYOUT_ITEMBEAUTYSTICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.s2, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.t2, LAYOUT_ITEMVIPEVALUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.u2, LAYOUT_ITEMVIPGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.z2, LAYOUT_ITEMVIPPRIVILEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.B2, LAYOUT_ITEMVIPUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.C2, LAYOUT_ITEMWALLETRV);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Gives 0 when layoutId is not in the table, which skips the whole block and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout a tag is required, and a null tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag ending in _0 for its layout. For example, code 4 with
      // tag "layout/item_vip_goods_0" builds ItemVipGoodsBindingImpl, while any other tag for code
      // 4 throws IllegalArgumentException with the received value.
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMBEAUTYSTICK: {
          if ("layout/item_beauty_stick_0".equals(tag)) {
            return new ItemBeautyStickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_beauty_stick is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGE: {
          if ("layout/item_image_0".equals(tag)) {
            return new ItemImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPEVALUATE: {
          if ("layout/item_vip_evaluate_0".equals(tag)) {
            return new ItemVipEvaluateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_evaluate is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPGOODS: {
          if ("layout/item_vip_goods_0".equals(tag)) {
            return new ItemVipGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPPRIVILEGE: {
          if ("layout/item_vip_privilege_0".equals(tag)) {
            return new ItemVipPrivilegeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_privilege is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPUSER: {
          if ("layout/item_vip_user_0".equals(tag)) {
            return new ItemVipUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWALLETRV: {
          if ("layout/item_wallet_rv_0".equals(tag)) {
            return new ItemWalletRvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wallet_rv is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId maps to no internal code, because every code in the table is
    // matched by a case that either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag or a tag missing from the map gives 0, the same "no layout" value the
    // SparseIntArray lookup uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 is the only key and maps to "_all"; SparseArray.get returns null for every other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // New mapper instances are created on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Never builds a binding. It returns null for a null or empty array, for a layout outside the
   * table, or when the first view has a tag, and it throws for a known layout whose first view has
   * no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Check for a valid tag
    if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  /**
   * The tables sit in nested classes, so under Java class initialization each one is filled on
   * first use of its class rather than when the mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string. A tag added to getDataBinder's
     * switch also needs an entry here for getLayoutId to find it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/item_beauty_stick_0", R.layout.m2);
      sKeys.put("layout/item_image_0", R.layout.s2);
      sKeys.put("layout/item_vip_evaluate_0", R.layout.t2);
      sKeys.put("layout/item_vip_goods_0", R.layout.u2);
      sKeys.put("layout/item_vip_privilege_0", R.layout.z2);
      sKeys.put("layout/item_vip_user_0", R.layout.B2);
      sKeys.put("layout/item_wallet_rv_0", R.layout.C2);
    }
  }
}
