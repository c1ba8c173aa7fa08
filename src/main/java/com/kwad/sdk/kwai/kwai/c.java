/*
 * Shows prompts for ad templates, either as a dialog or as a tip view attached to the foreground
 * activity's content frame, and reports each prompt that is shown or closed. There are three entry
 * points: KX gives an initial prompt once the gx callback registered through b.KT().a fires; ax
 * gives a delayed prompt for a template; and ay gives a delayed tip that appears only when ak.ay
 * does not return 1. Each of these ends in showInitTip or showTipOnUiThread, which choose a dialog
 * or a tip from config values. Every prompt that is actually shown passes through recordTip, which
 * bumps the per-template or per-creative counter that ax and ay read, so each prompts only once.
 * One shared instance from KW holds those counters, the current tipView and the suspend and
 * pending flags set by bS, gx and KY.
 */
package com.kwad.sdk.kwai.kwai;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.KsAdSDKImpl;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.loader.Wrapper;
import com.kwad.sdk.core.report.i;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.ak;
import com.kwad.sdk.utils.bj;
import com.kwad.sdk.utils.g;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

/**
 * 安装提示管理 (提示条 | 弹窗)
 */

public final class c {
    // 提示展示次数 (key:模板ID, value:次数)
    private final Map<String, Integer> tipCounts = new HashMap<>();
    // 安装检查提示展示次数 (value:次数)
    private final Map<String, Integer> installCheckTipCounts = new HashMap<>();
    // 已下载未安装的广告
    private final Stack<AdTemplate> downloadedTemplates = new Stack<>();
    // 是否挂起
    private volatile boolean suspended = false;
    // 是否弹过
    public volatile boolean aTO = false;
    // 是否等待弹
    public volatile boolean aTP = false;
    // 提示框
    private e tipView;

    /**
     * Private, so the only instance is Holder.INSTANCE, reached through KW.
     */
    private c() {
    }

    /**
     * Holder is initialized on the first call, and the JVM runs class initialization once under
     * its own lock, so concurrent first callers get the same object.
     */
    public static c KW() {
        return Holder.INSTANCE;
    }

    /**
     * Only gx can lead to a prompt; KV merely logs the failure.
     */
    public final void KX() {
        b.KT().a(new b.a() {
            @Override
            public final void gx() {
                // Waits the delay from Mi() before trying. If the manager is suspended at that
                // moment, it sets aTP instead, so that KY can retry after bS(false).
                bj.runOnUiThreadDelay(new Runnable() {
                    @Override
                    public final void run() {
                        if (suspended) {
                            aTP = true;
                            return;
                        }
                        showInitTip();
                    }
                }, com.kwad.sdk.core.config.d.Mi());
            }

            @Override
            public final void KV() {
                com.kwad.sdk.core.e.b.d("InstallTipsManager", "showInitDelayDialog failed");
            }
        });
    }

    /**
     * aTO gates repeats: it is checked here before posting, and it is set inside the posted task
     * before anything is shown.
     */
    private void showInitTip() {
        // 已经弹过则不再弹
        if (aTO || com.kwad.sdk.kwai.kwai.kwai.b.cZ() > 0) {
            return;
        }
        bj.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                try {
                    // A null template leaves aTO false, so a later call (for example from KY) can
                    // still try.
                    AdTemplate template = b.KT().KU();
                    if (template == null) {
                        return;
                    }
                    int tipMode = com.kwad.sdk.core.config.d.Mh();
                    // 标记已弹
                    aTO = true;
                    // Mode 1 shows the dialog and mode 2 the tip view. Any other value shows
                    // nothing, but aTO is already set, so the initial prompt is not retried.
                    if (tipMode == 1) { // 弹窗
                        com.kwad.sdk.core.c.b.NR();
                        com.kwad.sdk.kwai.kwai.kwai.b.K(com.kwad.sdk.core.c.b.getCurrentActivity());
                        showInstallDialog(template);
                    } else if (tipMode == 2) { // 提示条
                        // Passing needRecord true with tipMode 1 makes showTipIfNone compute
                        // firstMode as true, and timed true schedules the 5000 ms auto-close.
                        showTipIfNone(template, true, 1, true);
                    }
                } catch (Throwable e) {
                    // Any Throwable from building or showing the prompt, including an Error, is
                    // caught here and passed to com.kwad.components.core.c.a.b.
                    com.kwad.components.core.c.a.b(e);
                }
            }
        });
    }

    /**
     * Only clears the reference. Unlike dismiss, it does not call tipView.dismiss(), but
     * showTipIfNone will allow a new tip afterwards.
     */
    public final void La() {
        tipView = null;
    }

    /**
     * Only templates that pass canShowTip are pushed, and there is no duplicate check, so the same
     * template can be pushed more than once.
     */
    public final void av(AdTemplate template) {
        if (!canShowTip(template)) {
            return;
        }
        downloadedTemplates.add(template);
    }

    public final void aw(AdTemplate template) {
        if (template == null) {
            return;
        }
        // Stack.remove(Object) drops the first element equal to template, so each call removes one
        // copy.
        downloadedTemplates.remove(template);
    }

    /**
     * While this is true, a gx callback defers the initial prompt by setting aTP instead of
     * showing it; KY clears the flag again.
     */
    public final void bS(boolean suspended) {
        this.suspended = suspended;
    }

    /**
     * 延迟显示安装提示
     */
    public final void ax(AdTemplate template) {
        // A delay in seconds of zero or less turns this prompt off. The value is read before the
        // null check, but it is only used after it.
        int delaySeconds = com.kwad.sdk.core.config.d.Mf();
        if (template == null) {
            return;
        }
        if (delaySeconds <= 0) // 关闭开关
            return;

        final AdInfo adInfo = com.kwad.sdk.core.response.a.d.cw(template);

        // Templates whose scene reports ad style 0 get no delayed prompt.
        if (template.mAdScene.getAdStyle() == 0)
            return;

        // 已提示过的次数
        int count = 0;
        // recordTip increments this same string key when a recorded prompt is shown, so after one
        // shown prompt the count is 1 and every later call returns below.
        final String templateId = String.valueOf(com.kwad.sdk.core.response.a.d.cB(template));  // 模板ID
        if (tipCounts.containsKey(templateId)) {
            count = tipCounts.get(templateId);
            tipCounts.put(templateId, count);
        }
        // 提示过一次, 就不再弹提示了
        if (count > 0)
            return;

        // adInfo.status is read when the task runs, not when ax is called, so a status change
        // during the delay is seen; status 10 or 12 skips the prompt.
        g.schedule(new Runnable() {
            @Override
            public final void run() {
                if (adInfo.status == 12 || adInfo.status == 10) {
                    return;
                }
                // needRecord true means the prompt counts toward tipCounts, and in tip mode 2 it
                // becomes a dialog rather than a tip view.
                showTipOnUiThread(template, true);
            }
        }, delaySeconds, TimeUnit.SECONDS);
    }

    /**
     * 安装状态检查
     */
    public final void ay(AdTemplate template) {

        // Unlike ax, a delay of 0 is allowed here and the check runs with no wait; only a negative
        // value turns it off.
        int installedDelay = com.kwad.sdk.core.config.d.Mp();

        if (installedDelay < 0) { // 关闭开关
            return;
        }

        final AdInfo adInfo = com.kwad.sdk.core.response.a.d.cw(template);

        // 已提示过的次数
        final String creativeId = String.valueOf(adInfo.adBaseInfo.creativeId);  // 创意ID
        int count = 0;
        // Keyed by creative ID. recordTip increments this counter only when needRecord is false,
        // which is how this path shows its tip.
        if (installCheckTipCounts.containsKey(creativeId)) {
            count = installCheckTipCounts.get(creativeId);
            installCheckTipCounts.put(creativeId, count);
        }
        // 提示过一次, 就不再弹提示了
        if (count > 0)
            return;

        g.schedule(new Runnable() {
            @Override
            public final void run() {
                // The app counts as installed only when ak.ay returns exactly 1; any other result
                // shows the tip. The check is made when the delay ends, not when ay is called.
                boolean installed = ak.ay(KsAdSDK.getContext(), com.kwad.sdk.core.response.a.a.an(adInfo)) == 1;
                if (!installed) {
                    // With needRecord false, showTipOnUiThread never takes its dialog branch, so
                    // this is always a tip view and always untimed.
                    showTipOnUiThread(template, false);
                }
            }
        }, installedDelay, TimeUnit.SECONDS);
    }

    /**
     * 没有提示框时显示提示
     */
    private void showTipIfNone(AdTemplate template, boolean needRecord, int tipMode, boolean timed) {
        // A tip is skipped, not queued, while another tipView is held or while
        // components.core.d.kwai.b.mW() returns true.
        if (tipView != null || com.kwad.components.core.d.kwai.b.mW()) {
            return;
        }
        // firstMode is true only for recorded mode-1 tips: showInitTip passes (true, 1), giving
        // true, while the ay path passes needRecord false, giving false.
        showTipView(template, needRecord, needRecord && (tipMode == 1), timed);
    }

    /**
     * @param needRecord 是否需要记录
     */
    private void recordTip(AdTemplate template, boolean needRecord, boolean timed) {
        // 记录提示次数并上报
        final String templateId = String.valueOf(com.kwad.sdk.core.response.a.d.cB(template));
        // Recorded prompts feed the ax counter and unrecorded ones feed the ay counter. Timed
        // recorded prompts (timed tips, and every dialog via showDialog) report 191, untimed
        // recorded tips report 92, and unrecorded tips report 93.
        if (needRecord) {
            increment(tipCounts, templateId);
            i reportInfo = new i();
            int type;
            if (timed) {
                reportInfo.cC(23);
                type = 191;
            } else {
                type = 92;
            }
            reportInfo.cx(type);
            com.kwad.sdk.core.report.a.d(template, null, reportInfo);
        } else {
            com.kwad.sdk.core.report.a.d(template, 93, null);
            // ay() reads this count by creative ID
            increment(installCheckTipCounts, String.valueOf(com.kwad.sdk.core.response.a.d.cw(template).adBaseInfo.creativeId));
        }
    }

    /**
     * Clears suspension and retries showInitTip after 5000 ms if the initial prompt was deferred
     * and never shown. aTP is not reset, so each later KY call while aTO is false retries again.
     */
    public final void KY() {
        bS(false);
        if (aTO == false && aTP == true) {
            bj.runOnUiThreadDelay(new Runnable() {
                @Override
                public final void run() {
                    showInitTip();
                }
            }, 5000);
        }
    }

    /**
     * Calls a.KR() and then dismisses and clears tipView, so showTipIfNone will allow a new tip.
     */
    public final void dismiss() {
        com.kwad.sdk.kwai.kwai.a.KR();
        if (tipView != null) {
            tipView.dismiss();
            tipView = null;
        }
    }

    /**
     * 显示提示tip View
     * @param timed 是否5秒后自动关闭
     */
    private void showTipView(final AdTemplate template, boolean needRecord, boolean firstMode, boolean timed) {
        // Needs both a foreground activity and the service context. The view is built with the
        // wrapped service context but attached to the activity's content root.
        com.kwad.sdk.core.c.b.NR();
        Activity topActivity = com.kwad.sdk.core.c.b.getCurrentActivity();  // 当前位于前台的Activity
        if (topActivity == null)
            return;
        Context context = ServiceProvider.get(com.kwad.sdk.service.kwai.e.class).getContext();
        if (context == null) {
            return;
        }
        context = Wrapper.wrapContextIfNeed(context);
        if (context == null) {
            return;
        }
        e view = new e(context, template, needRecord, firstMode, timed);
        View contentRoot = topActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        // tipView is set and the prompt recorded only when the content root is a FrameLayout.
        // Otherwise nothing is shown or counted, and the timed close below then finds tipView null
        // and does nothing.
        if (contentRoot instanceof FrameLayout) {
            view.a((FrameLayout) contentRoot);
            tipView = view;
            recordTip(template, needRecord, timed);
        }
        if (timed) {
            com.kwad.sdk.core.c.b.NR();
            com.kwad.sdk.kwai.kwai.kwai.b.K(com.kwad.sdk.core.c.b.getCurrentActivity());
            // After 5000 ms a still-held tipView is closed and reported with close type 2; if
            // dismiss already cleared tipView, nothing is reported.
            bj.runOnUiThreadDelay(new Runnable() {
                @Override
                public final void run() {
                    if (tipView != null) {
                        tipView.dismiss();
                        tipView = null;
                        reportClosed(template, 2);
                    }
                }
            }, 5000);
        }
    }

    /**
     * 累加计数 value:count
     */
    private static void increment(Map<String, Integer> container, String key) {
        // A new key starts at 1 and an existing key gains 1: absent becomes 1, then 2, then 3.
        Integer count = container.containsKey(key) ? container.get(key) + 1 : 1;
        container.put(key, count);
    }

    /**
     * 是否可以弹Tip (未安装且安装包已存在)
     */
    private static boolean canShowTip(final AdTemplate template) {
        // True only when ak.ax(...) returns false for the package from a.an(adInfo) and the path
        // from download.a.A(adInfo) names an existing file. A null template or a null context
        // gives false.
        if (template == null) {
            return false;
        }
        final AdInfo adInfo = com.kwad.sdk.core.response.a.d.cw(template);
        Context context = KsAdSDKImpl.get().getContext();
        if (context == null) {
            return false;
        }
        boolean installed = ak.ax(context, com.kwad.sdk.core.response.a.a.an(adInfo));
        if (installed) {  // 已经安装过了
            return false;
        }
        String path = com.kwad.sdk.core.download.a.A(adInfo);
        if (path == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    /**
     * 展示安装弹窗
     */
    private void showInstallDialog(final AdTemplate template) {
        // The positive button reports type 29 with cC(23) and calls a.KR(); the negative button
        // reports close type 1. No dismiss listener is passed.
        showDialog(template, null, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    i reportInfo = new i();
                    reportInfo.cx(29);
                    reportInfo.cC(23);
                    com.kwad.sdk.core.report.a.a(template, reportInfo);
                    com.kwad.sdk.kwai.kwai.a.KR();  // 点击完成关闭
                    return;
                }
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    reportClosed(template, 1);
                }
            }
        });
        // 5秒后关闭弹窗
        bj.runOnUiThreadDelay(new Runnable() {
            @Override
            public final void run() {
                // Close type 2 is reported only when a.KR() returns true here; type 1 comes from
                // the negative button.
                boolean dismissed = com.kwad.sdk.kwai.kwai.a.KR();
                if (dismissed) {
                    reportClosed(template, 2);
                }
            }
        }, 5000);
    }

    /**
     * 在主线程显示提示
     */
    private void showTipOnUiThread(final AdTemplate template, final boolean needRecord) {
        // The mode is read from Mg() when the task runs, not from Mh() as in showInitTip. A
        // recorded prompt in mode 2 becomes a dialog with the same buttons as showInstallDialog
        // but without its 5000 ms auto-close; every other case goes to showTipIfNone untimed.
        bj.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                int tipMode = com.kwad.sdk.core.config.d.Mg();
                if (needRecord && tipMode == 2) {
                    showDialog(template, null, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                i reportInfo = new i();
                                reportInfo.cx(29);
                                reportInfo.cC(23);
                                com.kwad.sdk.core.report.a.a(template, reportInfo);
                                com.kwad.sdk.kwai.kwai.a.KR();  // 点击完成关闭
                                return;
                            }
                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                reportClosed(template, 1);
                            }
                        }
                    });
                } else {
                    showTipIfNone(template, needRecord, tipMode, false);
                }
            }
        });
    }

    private void showDialog(AdTemplate template, DialogInterface.OnDismissListener onDismissListener,
            DialogInterface.OnClickListener onClickListener) {
        // Skips when a.mW() returns true or when there is no current activity. recordTip runs only
        // if a.a(...) returns true, and always as recorded and timed, so each shown dialog counts
        // in tipCounts and reports 191.
        if (com.kwad.sdk.kwai.kwai.a.mW()) {
            return;
        }
        com.kwad.sdk.core.c.b.NR();
        Activity activity = com.kwad.sdk.core.c.b.getCurrentActivity();
        if (activity == null) {
            return;
        }
        boolean shown = com.kwad.sdk.kwai.kwai.a.a(activity, template, onDismissListener, onClickListener);
        if (shown) {
            recordTip(template, true, true);
        }
    }

    /**
     * showType is 1 from a negative button and 2 from a 5000 ms auto-close; both are sent with
     * type 69 and cC(23).
     */
    private static void reportClosed(AdTemplate template, int showType) {
        i reportInfo = new i();
        reportInfo.cx(69);
        reportInfo.cC(23);
        reportInfo.cG(showType);
        com.kwad.sdk.core.report.a.a(template, reportInfo);
    }


    /**
     * Holds the single instance; the class is loaded only when KW first touches it.
     */
    static final class Holder {
        static final c INSTANCE = new c();
    }
}
