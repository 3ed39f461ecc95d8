/*
 * Reacts to the data-quota spinner by showing or hiding two containers of a DataQuotaFragment;
 * both views are looked up on every selection and must exist in its layout, since a null lookup
 * would fail on setVisibility.
 */
package com.nordalin.android.systemmoncon;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

public final class DataQuotaSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final HomeFragment.DataQuotaFragment fragment;

    public DataQuotaSpinnerListener(HomeFragment.DataQuotaFragment dataQuotaFragment) {
        this.fragment = dataQuotaFragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        int timeVisibility = 0;
        HomeFragment.DataQuotaFragment dataQuotaFragment = this.fragment;
        LinearLayout linearLayout = (LinearLayout) dataQuotaFragment.findCachedView(R.id.data_quota_time_container);
        // Visibility 0 is View.VISIBLE and 8 is View.GONE: position 0 or 2 hides the time
        // container, any other position shows it.
        if (position == 0 || position == 2) {
            timeVisibility = 8;
        }
        linearLayout.setVisibility(timeVisibility);
        ((TableLayout) dataQuotaFragment.findCachedView(R.id.data_quota_data_container)).setVisibility(position != 2 ? 0 : 8);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
