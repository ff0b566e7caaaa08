package com.garlario.flash.obfuscated;

public final class DownloadTask2 implements Runnable {
    public final int kind;
    public final DownloadAuthCallback owner;

    public DownloadTask2(DownloadAuthCallback downloadAuthCallback, int i) {
        this.kind = i;
        this.owner = downloadAuthCallback;
    }

    @Override
    public final void run() {
        // Kind 0 (download started) shows the loading view. Any other kind hides it and shows a fixed toast.
        switch (this.kind) {
            case 0:
                this.owner.activity.loadingDialog.showLoading();
                return;
            default:
                this.owner.activity.loadingDialog.dismiss();
                ToastUtil.show("\u7f51\u7edc\u9519\u8bef\uff0c\u4e0b\u8f7d\u5931\u8d25");
                return;
        }
    }
}
