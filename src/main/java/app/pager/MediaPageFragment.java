/*
 * Shows one saved image or video as a pager page and offers four actions on it: copy its caption,
 * copy its hashtags, open its link, and repost the file through a share intent. onCreate must run
 * before onCreateView, because it reads the path, link, caption and video flag from the arguments
 * and sets mediaType, which picks both the layout and the viewer. Images load through Glide, and
 * videos play in a VideoView that restarts on completion, so they loop. onPause and onResume pause
 * and restart that VideoView, which exists only on video pages.
 */
package app.pager;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import com.bumptech.glide.Glide;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class MediaPageFragment extends Fragment {
    public String contentText;
    public ImageView imageView;
    public String link;
    public String storagePath;
    // 0 = image, 1 = video
    public int mediaType;
    public View rootView;
    public VideoView videoView = null;

    @Override
    public final void onPause() {
        super.onPause();
        VideoView videoView = this.videoView;
        if (videoView != null && this.mediaType == 1 && videoView.isPlaying()) {
            this.videoView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        VideoView videoView = this.videoView;
        if (videoView != null && this.mediaType == 1) {
            videoView.start();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.storagePath = getArguments().getString("storge_path");
        this.link = getArguments().getString("link");
        this.contentText = getArguments().getString("content_text");
        // Only the exact string "false" gives an image page (0). Any other value, such as "true",
        // gives a video page (1), so mediaType is always one of the two values onCreateView
        // handles.
        this.mediaType = getArguments().getString("is_video").equals("false") ? 0 : 1;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int mediaType = this.mediaType;
        if (mediaType == 0) {
            this.rootView = layoutInflater.inflate(R.layout.vd_pager, viewGroup, false);
        } else if (mediaType == 1) {
            this.rootView = layoutInflater.inflate(R.layout.vd_pager_video, viewGroup, false);
        }
        // rootView has been inflated above for both values of mediaType, so the lookups below
        // search a layout that matches the page type.
        if (this.mediaType == 0) {
            this.imageView = (ImageView) this.rootView.findViewById(R.id.img_s);
            // A Glide failure is swallowed, which leaves the image view empty instead of ending
            // the page.
            try {
                FragmentActivity activity = getActivity();
                Glide.with(activity).load(this.storagePath).into(this.imageView);
            } catch (Exception e) {
            }
        } else {
            VideoView playerView = (VideoView) this.rootView.findViewById(R.id.videoView);
            this.videoView = playerView;
            playerView.setVideoPath(this.storagePath);
            // Playback starts once the player reports it is prepared, and any exception thrown by
            // start is ignored.
            this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public final void onPrepared(MediaPlayer mediaPlayer) {
                    try {
                        MediaPageFragment.this.videoView.start();
                    } catch (Exception e) {
                    }
                }
            });
            // Restarting on completion makes the video loop for as long as the page is shown.
            this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public final void onCompletion(MediaPlayer mediaPlayer) {
                    MediaPageFragment.this.videoView.start();
                }
            });
            // Errors go through UnhandledErrorListener, which leaves them unhandled, so the
            // completion listener above runs next.
            this.videoView.setOnErrorListener(new UnhandledErrorListener());
        }
        // An empty caption hides the copy row, and a caption without "#" hides the hashtag row.
        // The click handlers below are still attached to the hidden views.
        if (this.contentText.isEmpty()) {
            this.rootView.findViewById(R.id.lin_copy).setVisibility(View.GONE);
        }
        if (!this.contentText.contains("#")) {
            this.rootView.findViewById(R.id.lin_hash).setVisibility(View.GONE);
        }
        this.rootView.findViewById(R.id.lin_hash).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Collects the words that start with "#" after splitting on single spaces, each
                // followed by one space, so "nice #a day #b" gives "#a #b ". A tag joined to the
                // previous word by a line break stays inside that word and is skipped.
                if (MediaPageFragment.this.contentText.contains("#")) {
                    String hashtags = "";
                    for (String word : MediaPageFragment.this.contentText.split(" ")) {
                        if (word.startsWith("#")) {
                            hashtags = hashtags + word + " ";
                        }
                    }
                    ((ClipboardManager) MediaPageFragment.this.getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", hashtags));
                    Toast.makeText(MediaPageFragment.this.getActivity(), "Copied", 0).show();
                    return;
                }
                Toast.makeText(MediaPageFragment.this.getActivity(), "No Hash", 0).show();
            }
        });
        this.rootView.findViewById(R.id.lin_open_insta).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Drops everything from the first "?", so "a/b?c=1" opens "a/b". The intent is
                // first bound to one app package, and if no activity there accepts it, the same
                // URI is opened without a package so any handler can take it.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(MediaPageFragment.this.link.split("\\?")[0]));
                intent.setPackage("com.instagram.android");
                try {
                    MediaPageFragment.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    MediaPageFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(MediaPageFragment.this.link.split("\\?")[0])));
                }
            }
        });
        this.rootView.findViewById(R.id.lin_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((ClipboardManager) MediaPageFragment.this.getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", MediaPageFragment.this.contentText));
                Toast.makeText(MediaPageFragment.this.getActivity(), "Copied", 0).show();
            }
        });
        this.rootView.findViewById(R.id.lin_repost).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent;
                String mimeType;
                // Any failure while building or starting the share, including a missing target
                // activity, ends in the catch below and is shown as a toast with the exception
                // message.
                try {
                    Uri streamUri;
                    // Video branch: a path not starting with "content:" becomes a FileProvider URI
                    // under the authority packageName + ".provider" on API 24 and above, and a
                    // file URI on older versions. A path starting with "content:" is parsed as it
                    // is.
                    if (MediaPageFragment.this.mediaType != 0) {
                        File file = new File(MediaPageFragment.this.storagePath);
                        intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        intent.setPackage("com.instagram.android");
                        intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + MediaPageFragment.this.getActivity().getPackageName());
                        if (!MediaPageFragment.this.storagePath.startsWith("content:")) {
                            if (Build.VERSION.SDK_INT >= 24) {
                                streamUri = FileProvider.getUriForFile(MediaPageFragment.this.getActivity(), MediaPageFragment.this.requireContext().getPackageName() + ".provider", file);
                            } else {
                                streamUri = Uri.fromFile(file);
                            }
                        } else {
                            streamUri = Uri.parse(MediaPageFragment.this.storagePath);
                        }
                        intent.putExtra("android.intent.extra.STREAM", streamUri);
                        mimeType = "video/*";
                    } else if (MediaPageFragment.this.getActivity().getPackageManager().getLaunchIntentForPackage("com.instagram.android") == null) {
                        Intent marketIntent = new Intent("android.intent.action.VIEW");
                        marketIntent.addFlags(268435456);
                        marketIntent.setData(Uri.parse("market://details?id=com.instagram.android"));
                        MediaPageFragment.this.startActivity(marketIntent);
                        return;
                    } else {
                        intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        intent.setPackage("com.instagram.android");
                        intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + MediaPageFragment.this.getActivity().getPackageName());
                        // A file path is first inserted into the MediaStore images table, and the
                        // content URI string that call returns is shared. A "content:" path is
                        // shared as given.
                        intent.putExtra("android.intent.extra.STREAM", Uri.parse(!MediaPageFragment.this.storagePath.startsWith("content:") ? MediaStore.Images.Media.insertImage(MediaPageFragment.this.getActivity().getContentResolver(), MediaPageFragment.this.storagePath, "", "") : MediaPageFragment.this.storagePath));
                        mimeType = "image/*";
                    }
                    intent.setType(mimeType);
                    MediaPageFragment.this.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(MediaPageFragment.this.getActivity(), "error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return this.rootView;
    }
}
