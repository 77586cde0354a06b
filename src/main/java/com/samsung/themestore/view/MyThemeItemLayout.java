/*
 * Shows one downloaded theme as a tile and keeps it in step with its download. bind stores the
 * binder, download and action listener, loads the share picture and name, draws the state through
 * setDataWithState and registers downloadListener with the binder. unbind removes that listener
 * and uses the stored binder, so it must follow a bind. setDataWithState chooses the delete action
 * and which overlays, controls and action button show.
 */
package com.samsung.themestore.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.samsung.themestore.R;
import com.samsung.themestore.download.DownloadAdapter;
import com.samsung.themestore.download.DownloadService;
import com.samsung.themestore.models.Download;
import com.samsung.themestore.models.DownloadState;
import com.samsung.themestore.models.MyTheme;
import com.samsung.themestore.util.ImageUtils;
import com.samsung.themestore.util.Logger;

public class MyThemeItemLayout extends FrameLayout {
    /**
     * The layout only stores the listener passed to bind and calls none of these methods itself.
     */
    public interface MyThemeItemActionListener {
        void onInstallPending(MyTheme theme);
        void onThemeApplied(Download download);
        void onRemoved(Download download);
        void onUninstallPending(Download download);
        void onDelete();
    }

    public DisplayImageOptions imageOptions;

    /**
     * Left package-private, like several fields below, so other classes in the view package can
     * reach them.
     */
    MyThemeItemActionListener listener;

    private ImageView themeImage;

    private TextView titleText;

    private LinearLayout useLayout, deleteLayout;

    DonutProgress progressView;

    ImageButton downloadControl;

    private TextView useText;

    private View shadeView;

    private View currentThemeView;

    DownloadService.DownloadBinder downloadBinder;

    Download download;

    private final DownloadAdapter downloadListener = new MyThemeDownloadListener(this);

    public MyThemeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
        initImageOptions();
    }

    private void initImageOptions() {
        // Images are cached in memory and on disk and stretched exactly to the view as ARGB_8888
        // bitmaps; resetViewBeforeLoading(false) keeps the previous picture in the view until the
        // new one loads.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.ARGB_8888).resetViewBeforeLoading(false)
                .build();
    }

    private void initViews() {
        // Inflated with no parent, so the root's layout_ attributes are ignored and addView gives
        // it FrameLayout's default MATCH_PARENT in both directions.
        View themeView = View.inflate(getContext(), R.layout.layout_my_theme_item, null);

        themeImage = (ImageView) themeView.findViewById(R.id.ivTheme);

        titleText = (TextView) themeView.findViewById(R.id.tvThemeTitle);

        shadeView = themeView.findViewById(R.id.viewShade);

        currentThemeView = themeView.findViewById(R.id.viewCurrentTheme);

        progressView = (DonutProgress) themeView.findViewById(R.id.pbLoading);

        downloadControl = (ImageButton) themeView.findViewById(R.id.ibtnDownloadControl);

        useLayout = (LinearLayout) themeView.findViewById(R.id.llThemeUse);
        deleteLayout = (LinearLayout) themeView.findViewById(R.id.llThemeDel);
        useText = (TextView) themeView.findViewById(R.id.tvThemeUse);
        addView(themeView);
    }

    public void bind(DownloadService.DownloadBinder binder, Download download, MyThemeItemActionListener listener) {
        downloadBinder = binder;
        this.download = download;
        this.listener = listener;

        MyTheme theme = download.getItem();

        ImageUtils.displayImage(
                themeImage,
                theme.getmData().getSharePic(),
                imageOptions);
        titleText.setText(theme.getmData().getThemeName());

        setDataWithState(download);

        // Pair each bind with unbind before binding again or dropping the tile, so the binder does
        // not keep a listener for a download the tile no longer shows.
        downloadBinder.addListener(downloadListener);

        this.setOnClickListener(new MyThemeDetailClickListener(this, theme, download));
    }

    /**
     * Passing null clears the listener an earlier state set, so the label then does nothing on
     * tap.
     */
    private void setActionButton(String text, final OnClickListener l) {
        useLayout.setVisibility(View.VISIBLE);
        useText.setText(text);
        useLayout.setOnClickListener(l);
    }

    final void setDataWithState(Download download) {
        MyTheme theme = download.getItem();
        // While a download runs or is paused the delete button is wired to cancelClickListener; in
        // every other state it gets deleteClickListener.
        if (download.getState() == DownloadState.pause || download.getState() == DownloadState.download) {
            deleteLayout.setOnClickListener(cancelClickListener);
        } else {
            deleteLayout.setOnClickListener(deleteClickListener);
        }

        // Branches are checked in priority order: a current theme shows as in use, and an
        // installed one offers apply, even if its download is still running or paused; only then
        // does the download state decide. For a state none of the branches matches, the views keep
        // whatever an earlier call set.
        if (download.getItem().isCurrentTheme()) {
            shadeView.setVisibility(View.INVISIBLE);
            downloadControl.setVisibility(View.INVISIBLE);
            progressView.setVisibility(View.INVISIBLE);

            currentThemeView.setVisibility(View.VISIBLE);

            setActionButton(getContext().getString(R.string.using), null);
        } else if (theme.isInstall()) {
            shadeView.setVisibility(View.INVISIBLE);
            downloadControl.setVisibility(View.INVISIBLE);
            progressView.setVisibility(View.INVISIBLE);
            currentThemeView.setVisibility(View.INVISIBLE);
            setActionButton(getContext().getString(R.string.apply), new MyThemeOpenAppClickListener(this));
        } else if (download.getState() == DownloadState.end) {
            progressView.setVisibility(View.INVISIBLE);
            downloadControl.setVisibility(View.INVISIBLE);
            shadeView.setVisibility(View.INVISIBLE);
            currentThemeView.setVisibility(View.INVISIBLE);
            setActionButton(getContext().getString(R.string.install), new MyThemeInstallClickListener(this, download));
        } else if (download.getState() == DownloadState.download) {
            Logger.log("shade visible");
            progressView.setVisibility(View.VISIBLE);
            shadeView.setVisibility(View.VISIBLE);
            downloadControl.setVisibility(View.VISIBLE);
            currentThemeView.setVisibility(View.INVISIBLE);

            // While downloading the control shows the pause icon and gets pauseClickListener; the
            // paused branch mirrors this with the play icon and resumeClickListener.
            downloadControl.setImageResource(R.drawable.icon_my_download_pause);
            downloadControl.setOnClickListener(pauseClickListener);

            progressView.setProgress(download.getProgress100());

            // GONE rather than INVISIBLE, so the action button takes no space while the progress
            // overlay is up.
            useLayout.setVisibility(View.GONE);
        } else if (download.getState() == DownloadState.pause) {
            Logger.log("shade visible");
            progressView.setVisibility(View.VISIBLE);
            shadeView.setVisibility(View.VISIBLE);
            downloadControl.setVisibility(View.VISIBLE);
            currentThemeView.setVisibility(View.INVISIBLE);

            downloadControl.setImageResource(R.drawable.icon_my_download_play);
            downloadControl.setOnClickListener(resumeClickListener);

            progressView.setProgress(download.getProgress100());

            useLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the binder stored by bind, so calling it before any bind throws a NullPointerException.
     */
    public void unbind() {
        downloadBinder.removeListener(downloadListener);
    }

    final View.OnClickListener pauseClickListener = new MyThemePauseClickListener(this);

    final View.OnClickListener resumeClickListener = new MyThemeResumeClickListener(this);

    private final View.OnClickListener deleteClickListener = new MyThemeDeleteClickListener(this);

    private final View.OnClickListener cancelClickListener = new MyThemeRemoveClickListener(this);

}
