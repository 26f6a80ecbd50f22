/*
 * Shows a scrolling list of eight fixed articles, each with a title, an image and a time, and
 * wires click targets on the layout. initView looks up views through a per-view-hierarchy cache,
 * loads two header areas, builds the adapter and then fills it, so setupData must run only after
 * the adapter exists. Item and text clicks all go through BannerHelper.performAction with an
 * action object built from this fragment. The view cache is emptied in onDestroyView so later
 * lookups resolve against the new view hierarchy.
 */
package com.dalvarix.health.tjbbjkfxzs.kepu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvarix.health.tjbbjkfxzs.R;
import com.dalvarix.health.tjbbjkfxzs.base.BaseFragment;
import com.dalvarix.health.tjbbjkfxzs.bean.KPBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.BannerHelper;
import unnamed.ClickBinder;
import unnamed.ContainerLoader;
import unnamed.WebLauncher;

public final class KepuFragment extends BaseFragment {
    /**
     * Backing list handed to the adapter; setupData rebuilds it in place.
     */
    @NotNull
    public List<KPBean> list;
    public KepuAdapter adapter;
    /**
     * Views already found by id, keyed by resource id; it only lives as long as the current view
     * hierarchy.
     */
    @NotNull
    public Map<Integer, View> viewCache;

    public KepuFragment() {
        this.list = new ArrayList<KPBean>();
        this.viewCache = new LinkedHashMap<Integer, View>();
    }

    /**
     * Clears the list first so repeated calls replace rather than append; it then adds eight
     * entries with ids 1 to 8, each with a title and a mipmap image. It reads adapter, so it must
     * be called after initView has assigned it.
     */
    private final void setupData() {
        this.list.clear();
        this.list.add(new KPBean(1, "\u4ec0\u4e48\u662f\u8840\u538b\uff1f", R.mipmap.porqo_lwcu));
        this.list.add(new KPBean(2, "\u4ec0\u4e48\u662f\u8840\u7cd6\uff1f", R.mipmap.clndr_wcdm));
        this.list.add(new KPBean(3, "\u5065\u5eb7\u79d1\u666e-\u8840\u538b\u6307\u6807\u504f\u4f4e\uff1f", R.mipmap.kbbudlj_blbukwd_igkvxd));
        this.list.add(new KPBean(4, "\u5065\u5eb7\u79d1\u666e-\u8840\u7cd6\u6307\u6807\u504f\u4f4e\uff1f", R.mipmap.drflgjy_ctvxl));
        this.list.add(new KPBean(5, "\u5065\u5eb7\u79d1\u666e-\u8840\u538b\u6307\u6807\u504f\u9ad8\uff1f", R.mipmap.pqnhq_cchas_dsyppw));
        this.list.add(new KPBean(6, "\u5065\u5eb7\u79d1\u666e-\u8840\u7cd6\u6307\u6807\u504f\u9ad8\uff1f", R.mipmap.fdhclk_zxasmz));
        this.list.add(new KPBean(7, "\u5065\u5eb7\u79d1\u666e-\u7cd6\u5c3f\u75c5", R.mipmap.myxlvbm_hthesbo));
        this.list.add(new KPBean(8, "2024\u65b0\u8840\u7cd6\u6807\u51c6\u6765\u4e86", R.mipmap.aswldso_ejedj));
        adapter.setNewData(this.list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views cached from the destroyed hierarchy would otherwise be returned after the view is
        // recreated.
        clearViewCache();
    }

    /**
     * Returns the cached view when present; otherwise it searches the fragment's root view and
     * caches only a non-null hit. It returns null when there is no root view yet or the id is not
     * found, and retries the lookup on the next call.
     */
    @Override
    @Nullable
    public View findCachedViewById(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    map.put(id, view);
                    return view;
                }
            }
            // Reached when the root is missing or the id was not found; nothing is cached for this
            // id.
            view = null;
        }
        return view;
    }

    @Override
    public int setLayoutResId() {
        return R.layout.mlds_lwurn;
    }

    /**
     * The order here matters: the adapter is created and attached to the RecyclerView before
     * setupData fills it.
     */
    @Override
    public void initView() {
        FrameLayout bannerLayout = (FrameLayout) findCachedViewById(R.id.klo_ympvsm_iqkipw);
        BannerHelper.loadBanner(requireActivity(), bannerLayout, 0, 2, null);
        RelativeLayout containerLayout = (RelativeLayout) findCachedViewById(R.id.tggd_osqbmml_ahzs);
        ContainerLoader.INSTANCE.load(requireActivity(), containerLayout);
        this.adapter = new KepuAdapter();
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.wevq_bgwuvx_xvkgd);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        setupData();
        LinearLayout recordLayout = (LinearLayout) findCachedViewById(R.id.gtcg_srezf_qpet);
        // Each of the three bound views gets its own listener; the two text views below differ
        // only in which action object they pass.
        ClickBinder.INSTANCE.bind(recordLayout, new ClickBinder.ClickListener() {
            @Override
            public void onClick() {
                WebLauncher.open(WebLauncher.INSTANCE, requireContext(),
                        "https://beian.miit.gov.cn/#/Integrated/recordQuery", "\u5907\u6848", 0, 8, null);
            }
        });
        TextView profileListView = (TextView) findCachedViewById(R.id.iaa_tzmth_mvly_ufijkqg);
        ClickBinder.INSTANCE.bind(profileListView, new ClickBinder.ClickListener() {
            @Override
            public void onClick() {
                BannerHelper.performAction(requireActivity(), false, new OpenProfileListAction(KepuFragment.this), 1, null);
            }
        });
        TextView profileReadView = (TextView) findCachedViewById(R.id.loejl_mjxspi_ytjob_hezhpji);
        ClickBinder.INSTANCE.bind(profileReadView, new ClickBinder.ClickListener() {
            @Override
            public void onClick() {
                BannerHelper.performAction(requireActivity(), false, new OpenProfileReadAction(KepuFragment.this), 1, null);
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * Called from onDestroyView; it drops every cached view reference.
     */
    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Binds each entry to the row layout passed to the super constructor; no data is given at
     * construction and setupData supplies it later.
     */
    public final class KepuAdapter extends BaseQuickAdapter<KPBean, BaseViewHolder> {
        
        public KepuAdapter() {
            super(R.layout.wypp_yhsvpd_ckxlct, null);
        }

        /**
         * Builds a details action from the fragment and the tapped item and passes it to
         * BannerHelper.performAction, with the same other arguments as the profile clicks.
         */
        public static final void onItemClick(KepuFragment fragment, KPBean item, View view) {
            BannerHelper.performAction(fragment.requireActivity(), false, new OpenKepuDetailsAction(fragment, item), 1, null);
        }
        
        @SuppressLint("SimpleDateFormat")
        @Override
        public void convert(@NotNull BaseViewHolder holder, @NotNull KPBean item) {
            holder.setText(R.id.kepu_item_title, item.getName());
            holder.setImageResource(R.id.fask_ramwlah_fmev_kqhjj, item.getImg());
            // Shows the time the row was bound, not a value from the item, as month-day
            // hour:minute:second; each rebind while scrolling shows a new time.
            holder.setText(R.id.uyz_ktpjxn_ifygx, new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date()));
            // The listener is set again on every bind, so a recycled holder always opens the item
            // it currently shows.
            holder.itemView.setOnClickListener(view -> onItemClick(KepuFragment.this, item, view));
        }
    }
}
