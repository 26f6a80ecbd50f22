package com.dalvarix.health.tjbbjkfxzs.kepu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalvarix.health.tjbbjkfxzs.R;
import com.dalvarix.health.tjbbjkfxzs.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.StatusBarHelper;
import unnamed.ubc88uc5edud615ubc88uc9c0uc9c0ubc88ubc88ubc88ubc88;
import unnamed.uc9c0uc5educ5edud615ubc88uc9c0uc5edubc88ubc88;
import unnamed.ud615ud615uc5educ9c0uc5edubc88;

@uc9c0uc5educ5edud615ubc88uc9c0uc5edubc88ubc88(d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0016J\u0012\u0010\u0005\u001a\u00020\u00042\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007H\u0016J\b\u0010\b\u001a\u00020\tH\u0016\u00a8\u0006\n", d2 = {"Lcom/dalvarix/health/tjbbjkfxzs/kepu/KepuDetailsActivity;", "Lcom/dalvarix/health/tjbbjkfxzs/base/BaseActivity;", "()V", "initData", "", "initView", "savedInstanceState", "Landroid/os/Bundle;", "setLayoutId", "", "app_opposdeRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class KepuDetailsActivity extends BaseActivity {
    @ubc88uc5edud615ubc88uc9c0uc9c0ubc88ubc88ubc88ubc88
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final void onBackClick(KepuDetailsActivity kepuDetailsActivity, View view) {
        kepuDetailsActivity.finish();
    }

    @Override
    public int setLayoutId() {
        return R.layout.lwrl_ytevuz;
    }

    @Override
    @ud615ud615uc5educ9c0uc5edubc88
    public View findCachedViewById(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                return null;
            }
            map.put(id, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void initView(@ud615ud615uc5educ9c0uc5edubc88 Bundle bundle) {
        StatusBarHelper.DEFAULT.fitLayout(this, (RelativeLayout) findCachedViewById(R.id.tggd_osqbmml_ahzs));
        StatusBarHelper.DEFAULT.setLightMode(this, false);
        ((ImageView) findCachedViewById(R.id.pbbt_obxqaj_wvuosjo)).setOnClickListener(view -> onBackClick(this, view));
        switch (getIntent().getIntExtra("id", 0)) {
            case 1:
                ((ImageView) findCachedViewById(R.id.vznwg_hbbmg_qbpwx_qojc)).setImageResource(R.mipmap.nsmpg_ropozj);
                return;
            case 2:
                ((ImageView) findCachedViewById(R.id.vznwg_hbbmg_qbpwx_qojc)).setImageResource(R.mipmap.rjedndx_hphvi);
                return;
            case 3:
                ((ImageView) findCachedViewById(R.id.vznwg_hbbmg_qbpwx_qojc)).setImageResource(R.mipmap.fteeprm_hayzdz);
                return;
            case 4:
                ((ImageView) findCachedViewById(R.id.vznwg_hbbmg_qbpwx_qojc)).setImageResource(R.mipmap.kdkeeba_rlbg);
                return;
            case 5:
                ((ImageView) findCachedViewById(R.id.vznwg_hbbmg_qbpwx_qojc)).setImageResource(R.mipmap.dkjry_sdazb);
                return;
            case 6:
                ((ImageView) findCachedViewById(R.id.vznwg_hbbmg_qbpwx_qojc)).setImageResource(R.mipmap.nvjnly_bejpg_tnsuk);
                return;
            case 7:
                ((ImageView) findCachedViewById(R.id.vznwg_hbbmg_qbpwx_qojc)).setImageResource(R.mipmap.elmoeb_wokxc);
                return;
            case 8:
                ((ImageView) findCachedViewById(R.id.vznwg_hbbmg_qbpwx_qojc)).setImageResource(R.mipmap.yogmyni_cbrg_iwaq);
                return;
            default:
                return;
        }
    }

    @Override
    public void initData() {
    }
}
