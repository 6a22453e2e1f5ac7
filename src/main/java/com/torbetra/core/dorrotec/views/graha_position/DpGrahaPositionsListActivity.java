package com.torbetra.core.dorrotec.views.graha_position;

import android.content.Intent;
import android.os.Bundle;

import com.torbetra.core.R;

import e7.BaseActivity;
import m3.AppContext;
import n4.PlanetPositionsFragment;
import u3.Dorrotec;
import app.support.CompatUtils2;

public class DpGrahaPositionsListActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The caller must supply "kAppContextKey", because appContext is dereferenced below to get
        // the locale.
        AppContext appContext =
                CompatUtils2.getSerializableExtra(intent, "kAppContextKey", AppContext.class);
        Dorrotec dorrotec = CompatUtils2.getSerializableExtra(intent, "kSerializedDorrotecKey",
                Dorrotec.class);

        setContentView(R.layout.activity_dorrotec_graha_positions_list);
        setupToolbar();
        setToolbarTitle(getString(R.string.anchor_planetary_positions));

        PlanetPositionsFragment fragment = new PlanetPositionsFragment();
        fragment.appContext = appContext;
        // The locale comes from the same app context passed in, so the fragment and the caller use
        // one locale.
        fragment.locale = appContext.getLocale();
        fragment.positionMode = 0;
        fragment.dorrotec = dorrotec;
        addFragment(fragment, "kDorrotecPlanetList");
    }
}
