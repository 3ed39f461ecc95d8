/*
 * A zero-argument function bound to one DataQuotaFragment; each invoke reads that fragment's
 * context and quotaType and returns whatever ActionFactory.getDataQuota gives for them.
 */
package com.nordalin.android.systemmoncon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.utils.ActionFactory;

public final class AppListFactory extends Lambda<Object> implements Function0<Object> {
    public final HomeFragment.DataQuotaFragment fragment;

    public AppListFactory(HomeFragment.DataQuotaFragment dataQuotaFragment) {
        super(0);
        this.fragment = dataQuotaFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        HomeFragment.DataQuotaFragment dataQuotaFragment = this.fragment;
        // requireContext throws when the fragment is not attached, so invoke must run only while
        // it is added.
        return ActionFactory.getDataQuota(dataQuotaFragment.requireContext(), dataQuotaFragment.quotaType);
    }
}
