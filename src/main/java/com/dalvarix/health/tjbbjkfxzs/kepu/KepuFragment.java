package com.dalvarix.health.tjbbjkfxzs.kepu;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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

@Metadata(d1 = {"\u0000,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\u0018\u00002\u00020\u0001:\u0001\u000eB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\b\u001a\u00020\tH\u0016J\b\u0010\n\u001a\u00020\tH\u0016J\b\u0010\u000b\u001a\u00020\fH\u0016J\b\u0010\r\u001a\u00020\tH\u0002R\u0012\u0010\u0003\u001a\u00060\u0004R\u00020\u0000X\u0082.\u00a2\u0006\u0002\n\u0000R\u0014\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006X\u0082\u000e\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u000f"}, d2 = {"Lcom/dalvarix/health/tjbbjkfxzs/kepu/KepuFragment;", "Lcom/dalvarix/health/tjbbjkfxzs/base/BaseFragment;", "()V", "adapter", "Lcom/dalvarix/health/tjbbjkfxzs/kepu/KepuFragment$kepuAdapter;", "list", "", "Lcom/dalvarix/health/tjbbjkfxzs/bean/KPBean;", "initData", "", "initView", "setLayoutResId", "", "setupData", "kepuAdapter", "app_opposdeRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class KepuFragment extends BaseFragment {
    @NotNull()
    public java.util.List<KPBean> list;
    public KepuFragment.kepuAdapter adapter;
    @NotNull()
    public java.util.Map<java.lang.Integer, android.view.View> _$_findViewCache;

    public KepuFragment() {
        super();
        this.list = new ArrayList<KPBean>();
        this._$_findViewCache = new LinkedHashMap<java.lang.Integer, android.view.View>();
    }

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
        KepuFragment.kepuAdapter kepuAdapter = this.adapter;
        KepuFragment.kepuAdapter kepuAdapter1 = null;
        if (kepuAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            kepuAdapter = null;
        }
        kepuAdapter.setNewData(this.list);
        KepuFragment.kepuAdapter kepuAdapter2 = this.adapter;
        if (kepuAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        } else {
            kepuAdapter1 = kepuAdapter2;
        }
        kepuAdapter1.notifyDataSetChanged();
    }

    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @java.lang.Override()
    @Nullable()
    public View findCachedViewById(int id) {
        Map<Integer, View> map = this._$_findViewCache;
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
            view = null;
        }
        return view;
    }

    @java.lang.Override()
    public int setLayoutResId() {
        return R.layout.mlds_lwurn;
    }

    @java.lang.Override()
    public void initView() {
        FragmentActivity activity = requireActivity();
        FrameLayout bannerLayout = (FrameLayout) findCachedViewById(R.id.klo_ympvsm_iqkipw);
        KepuFragment.kepuAdapter kepuAdapter = null;
        BannerHelper.loadBanner(activity, bannerLayout, 0, 2, null);
        ContainerLoader containerLoader = ContainerLoader.INSTANCE;
        FragmentActivity activity1 = requireActivity();
        RelativeLayout containerLayout = (RelativeLayout) findCachedViewById(R.id.tggd_osqbmml_ahzs);
        containerLoader.load(activity1, containerLayout);
        this.adapter = new kepuAdapter();
        ((RecyclerView) findCachedViewById(R.id.wevq_bgwuvx_xvkgd))
                .setLayoutManager(new LinearLayoutManager(requireContext()));
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.wevq_bgwuvx_xvkgd);
        KepuFragment.kepuAdapter kepuAdapter1 = this.adapter;
        if (kepuAdapter1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        } else {
            kepuAdapter = kepuAdapter1;
        }
        recyclerView.setAdapter(kepuAdapter);
        setupData();
        ClickBinder clickBinder = ClickBinder.INSTANCE;
        LinearLayout recordLayout = (LinearLayout) findCachedViewById(R.id.gtcg_srezf_qpet);
        clickBinder.bind(recordLayout, new ClickBinder.ClickListener() {
            @java.lang.Override()
            public void onClick() {
                WebLauncher webLauncher = WebLauncher.INSTANCE;
                Context context = KepuFragment.this.requireContext();
                WebLauncher.open(webLauncher, context,
                        "https://beian.miit.gov.cn/#/Integrated/recordQuery", "\u5907\u6848", 0, 8, null);
            }
        });
        ClickBinder clickBinder1 = ClickBinder.INSTANCE;
        TextView profileListView = (TextView) findCachedViewById(R.id.iaa_tzmth_mvly_ufijkqg);
        clickBinder1.bind(profileListView, new ClickBinder.ClickListener() {
            @java.lang.Override()
            public void onClick() {
                FragmentActivity activity = KepuFragment.this.requireActivity();
                BannerHelper.performAction(activity, false, new KepuFragment$2$1(KepuFragment.this), 1, null);
            }
        });
        ClickBinder clickBinder2 = ClickBinder.INSTANCE;
        TextView profileReadView = (TextView) findCachedViewById(R.id.loejl_mjxspi_ytjob_hezhpji);
        clickBinder2.bind(profileReadView, new ClickBinder.ClickListener() {
            @java.lang.Override()
            public void onClick() {
                FragmentActivity activity = KepuFragment.this.requireActivity();
                BannerHelper.performAction(activity, false, new KepuFragment$1$1(KepuFragment.this), 1, null);
            }
        });
    }

    @java.lang.Override()
    public void initData() {
    }

    @java.lang.Override()
    public void clearViewCache() {
        this._$_findViewCache.clear();
    }

    @Metadata(d1 = {"\u0000\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\b\u0086\u0004\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0005\u00a2\u0006\u0002\u0010\u0004J\u0018\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u00032\u0006\u0010\b\u001a\u00020\u0002H\u0015\u00a8\u0006\t"}, d2 = {"Lcom/dalvarix/health/tjbbjkfxzs/kepu/KepuFragment$kepuAdapter;", "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lcom/dalvarix/health/tjbbjkfxzs/bean/KPBean;", "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "(Lcom/dalvarix/health/tjbbjkfxzs/kepu/KepuFragment;)V", "convert", "", "holder", "item", "app_opposdeRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
    public final class kepuAdapter extends BaseQuickAdapter<KPBean, BaseViewHolder> {
        
        public kepuAdapter() {
            super(R.layout.wypp_yhsvpd_ckxlct, null);
        }

        public static final void onItemClick(KepuFragment fragment, KPBean item, View view) {
            FragmentActivity activity = fragment.requireActivity();
            BannerHelper.performAction(activity, false, new KepuFragment$kepuAdapter$1(fragment, item), 1, null);
        }
        
        @android.annotation.SuppressLint(value = {"SimpleDateFormat"})
        @java.lang.Override()
        public void convert(@NotNull()
        BaseViewHolder holder, @NotNull()
        KPBean item) {
            holder.setText(2131296535, item.getName());
            holder.setImageResource(R.id.fask_ramwlah_fmev_kqhjj, item.getImg());
            holder.setText(R.id.uyz_ktpjxn_ifygx, new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date()));
            View itemView = holder.itemView;
            KepuFragment fragment = KepuFragment.this;
            itemView.setOnClickListener(view -> onItemClick(fragment, item, view));
        }
    }
}
