/*
 * Hands out one application-wide GlideRequests for each Glide instance. with() resolves the
 * application context, fetches Glide for it and reuses the cached requests until Glide.get returns
 * a different instance. The cached requests are bound to ApplicationLifecycle, which starts each
 * listener as soon as it registers and never stops it. They are also bound to EmptyTreeNode, which
 * reports no child managers, so no activity or fragment lifecycle pauses or clears these loads.
 */
package com.project.baselibrary.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * Glide 的入口（通常由 Glide 注解处理器生成，这里手写）：返回带扩展选项的 {@link GlideRequests}。
 * <p>
 * 项目中没有注解生成的 AppGlideModule，Glide.with 无法直接给出 GlideRequests，
 * 因此这里使用一个与应用同生命周期的 GlideRequests（始终处于启动状态，随进程结束）。
 */
public final class GlideApp {

    private static GlideRequests applicationRequests;

    /**
     * applicationRequests 所属的 Glide 实例；Glide 被重新初始化后重新创建
     */
    private static Glide requestsGlide;

    private GlideApp() {
    }

    /**
     * 获取加载图片用的 GlideRequests
     */
    @NonNull
    public static synchronized GlideRequests with(@NonNull Context context) {
        // Falls back to the given context only when getApplicationContext() returns null;
        // otherwise the cached requests hold the long-lived application context.
        Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        Glide glide = Glide.get(appContext);
        // The identity check rebuilds the requests after Glide has been torn down and created
        // again. The synchronized method ensures that concurrent first calls build only one.
        if (applicationRequests == null || requestsGlide != glide) {
            applicationRequests = new GlideRequests(glide, new ApplicationLifecycle(), new EmptyTreeNode(), appContext);
            requestsGlide = glide;
        }
        return applicationRequests;
    }

    /**
     * 应用级生命周期：登记的监听立即进入启动状态，之后不再变化
     */
    private static class ApplicationLifecycle implements Lifecycle {
        @Override
        public void addListener(@NonNull LifecycleListener listener) {
            // Because the listener starts at once, requests run immediately and this lifecycle
            // never sends a stop or destroy.
            listener.onStart();
        }

        @Override
        public void removeListener(@NonNull LifecycleListener listener) {
            // 应用级生命周期不会再回调监听，无需记录
        }
    }

    /**
     * 没有子节点的请求树节点
     */
    private static class EmptyTreeNode implements RequestManagerTreeNode {
        @NonNull
        @Override
        public Set<RequestManager> getDescendants() {
            return Collections.emptySet();
        }
    }
}
