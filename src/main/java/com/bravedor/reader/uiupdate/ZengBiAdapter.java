/*
 * Lists ZengBi records for ZengBiFragment: each row uses the zengbi_item layout and is bound by a
 * ZengBiViewHolder. The holder gets the fragment so it can call extractAmount on each record's
 * remark.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.model.ZengBi;
import com.bravedor.reader.view.BaseListAdapter;
import com.bravedor.reader.view.BaseViewHolder;

  class ZengBiAdapter extends BaseListAdapter<ZengBi> {

      final ZengBiFragment fragment;
      
      public ZengBiAdapter(ZengBiFragment fragment, Context context) {
          super(context);
          this.fragment = fragment;
      }

      @Override
      public int getItemLayoutId() {
          return R.layout.zengbi_item;
      }

      @Override
      public BaseViewHolder<ZengBi> createViewHolder(View view) {
          return new ZengBiViewHolder(fragment, view);
      }
  }
