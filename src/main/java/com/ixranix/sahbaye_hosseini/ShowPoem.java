/*
 * Shows one poem stored in the local database and offers favorite toggling, text sharing, audio
 * download into the public Downloads folder, and playback with a seek bar. onCreate reads
 * article_id, state and sabk from the intent extras and counts the view. It loads the poet name,
 * title, body and audio path from app_contents, then wires every button. A download click only
 * requests storage permission; the grant callback for code 30 calls downloadFile, which fetches
 * audioPath with Retrofit and hands the body to writeResponseToFile. Playback uses one MediaPlayer
 * prepared on the first play click. isPrepared, handler and progressRunnable are shared by the
 * click handler, the prepared listener, updateSeekBar and the lifecycle methods.
 */
package com.ixranix.sahbaye_hosseini;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixranix.sahbaye_hosseini.App.IncrementCounter;
import com.ixranix.sahbaye_hosseini.utils.ContentApi;
import com.ixranix.sahbaye_hosseini.utils.PermissionActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public class ShowPoem extends PermissionActivity {
    public TextView poemView;
    private String articleId;
    private String state;
     private String poemText;
     private  String audioFile;
    ImageView shareButton;
    ImageView downloadButton;
    ImageView playButton;
    ImageView heartButton;
    MediaPlayer mediaPlayer;
    /**
     * Stays false until the OnPreparedListener fires. onPause and onResume only touch the player
     * once it is true, and the play button uses it to choose between preparing and toggling.
     */
    private Boolean isPrepared;
    /**
     * Starts as the remote address built from audioFile. onCreate replaces it with the Downloads
     * path when a file with the same last path segment already exists there.
     */
    private String audioSource;
    private DatabaseHelper poemDb;
    /**
     * Taken from the "sabk" extra. It is both the request path for downloadFile and, through its
     * last segment, the name of the saved file.
     */
    public String audioPath;
    SeekBar seekBar;
    Handler handler;
    Runnable progressRunnable;
    NetworkChecker networkChecker;
    /**
     * The offline check only blocks when the player is not playing. If the device is offline while
     * audio plays, the request is still attempted and any failure reaches onFailure. Retrofit
     * needs no converter here because the call returns a raw ResponseBody.
     */
    private void downloadFile(final   String filepath)
    {
        networkChecker =new NetworkChecker(getApplicationContext());
        if(!networkChecker.isOnline() && (mediaPlayer == null || !mediaPlayer.isPlaying())) {
            Toast.makeText(getApplicationContext(), "اتصال اینترنت را چک کنید", Toast.LENGTH_LONG).show();
            return;
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://poems.example/");
        Retrofit retrofit = builder.build();

        ContentApi api = retrofit.create(ContentApi.class);
        Call<ResponseBody> call = api.getContent(filepath);
        call.enqueue(new Callback<ResponseBody>()
               {
                   @Override
                   public void onResponse(Call<ResponseBody> downloadCall, Response<ResponseBody> response)
                   {
                       // The && short-circuits, so a non-2xx response writes nothing and falls
                       // into the failure toast. The body is written inside this callback, before
                       // the toast is shown.
                       boolean writeResponseBodyToDisk = false;
                       try {
                           writeResponseBodyToDisk = response.isSuccessful() && writeResponseToFile(response.body());
                       } catch (FileNotFoundException e) {
                           e.printStackTrace();
                       }
                       if (writeResponseBodyToDisk) {
                           Toast.makeText(ShowPoem.this.getApplicationContext(), "فایل با موفقیت در پوشه دانلود ها ذخیره شد ", Toast.LENGTH_LONG).show();
                       } else{
                           Toast.makeText(ShowPoem.this.getApplicationContext(), "متاسفانه عملیات دانلود با شکست مواجه شد ", Toast.LENGTH_LONG).show();

                       }
                   }

                   @Override
                   public void onFailure(Call<ResponseBody> downloadCall, Throwable t)
                   {
                       Toast.makeText(ShowPoem.this.getApplicationContext(), "فایل دانلود نشد ", Toast.LENGTH_LONG).show();


                   }
               }
             );

    }

    /**
     * The saved name is the text after the last '/', for example "audio/x/b.mp3" becomes "b.mp3".
     * With no slash, lastIndexOf gives -1 and substring(0) keeps the whole path. The bytes are
     * copied in 4096-byte chunks and an existing file of that name is truncated by
     * FileOutputStream. A read or write IOException returns false from the inner catch. If a close
     * in finally throws, that exception replaces even a pending return true, and the outer catch
     * turns it into false.
     */
    private  boolean writeResponseToFile(ResponseBody body) throws FileNotFoundException {

        try {
            int slashIndex = audioPath.lastIndexOf("/");
            String fileName = audioPath.substring(slashIndex+1, audioPath.length());
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] buffer = new byte[4096];

                long fileSizeDownloaded=0;
                // contentLength can be -1 when the size is unknown; it is only used in the
                // progress log, so the copy loop does not depend on it.
                long fileSize = body.contentLength();

                inputStream = body.byteStream();
                int read;

                outputStream = new FileOutputStream(file);
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                    fileSizeDownloaded += read;
                    Log.d("Future studio", "file download" + fileSizeDownloaded + "of " + fileSize);
                }
                outputStream.flush();
                return true;

            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Called when a permission has been denied by the user
     *
     * @param requestCode the request code
     */
    @Override
    public void onPermissionDenied(int requestCode) {
        // Code 30 is the one requestStoragePermission uses, so this is the denied branch of a
        // download. Codes other than 30 and 31 are ignored.
        if(requestCode==30)
            Toast.makeText(getApplicationContext(),"مجوز نوشتن بر روی حافظه صادر نشد لذا فایل دانلود نمی شود",Toast.LENGTH_SHORT).show();
        else if (requestCode==31)
            Toast.makeText(getApplicationContext(),"مجوز خواندن از حافظه صادر نشد",Toast.LENGTH_SHORT).show();

    }

    /**
     * Called when a permission has been granted by the user
     *
     * @param requestCode the request code
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        // Only a grant for code 30 starts the download, which keeps downloadFile behind the
        // storage permission request.
        if(requestCode==30)
            downloadFile(audioPath);

    }

    void requestStoragePermission(){
        // Write and read access are requested together under the single code 30 that
        // onPermissionGranted and onPermissionDenied test for.
        super.checkPermissions(new String[] {
                // Storage permission
                Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE
        }, 30);
    }



    /**
     * Uses the same last-segment naming rule as writeResponseToFile, so it finds a file saved by a
     * download only when the two paths share their final segment.
     */
    boolean isFileDownloaded(String path){
        int fileNameStartIndex = path.lastIndexOf("/");
        String fileName = path.substring(fileNameStartIndex + 1, path.length());
        String destFileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName;
        File f = new File(destFileName);
        if (f.exists()) {
            Log.d("File_exist :", "exist file "+ destFileName);
            return true;
        }else{
            Log.d("File_exist ","not file"+ destFileName);

            return  false;
        }

    }

    /**
     * The seek bar is set to the current position in milliseconds. While the player is playing,
     * this method reposts itself through handler every 1000 ms, storing the newest runnable in
     * progressRunnable. Once playback is paused or finished, the next run posts nothing and the
     * chain stops.
     */
    public void updateSeekBar() {
        seekBar.setProgress(mediaPlayer.getCurrentPosition());

        if (mediaPlayer.isPlaying()) {
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    updateSeekBar();
                }
            };

            handler.postDelayed(progressRunnable, 1000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_poem);
        isPrepared = false;
        poemView = findViewById(R.id.txt_body);
        shareButton = findViewById(R.id.img_share_btn);
        downloadButton = findViewById(R.id.img_download);
        Bundle extras = getIntent().getExtras();
        // These extras are read without defaults, and state is compared with "8" just below.
        articleId = extras.getString("article_id");
        state = extras.getString("state");
        audioPath = extras.getString("sabk");

        // Runs on every creation of this screen for the article, including the case that
        // immediately leaves through the state check below.
        IncrementCounter.increment(articleId);

        playButton = findViewById(R.id.img_play);
        // check activation:
        if (state.compareTo("8")==0){
            // For state "8" a toast is shown, RecyclerPoem is opened and finish() is called.
            // finish() does not return from onCreate, so the statements below still run for this
            // instance.
            Toast.makeText(getApplicationContext()," شما از نسخه رایگان این برنامه استفاده می کنید برا استفاده از همه امکانات این برنامه آن را خریداری کنید ",Toast.LENGTH_LONG).show();

            startActivity(new Intent(getApplicationContext(),RecyclerPoem.class));
            finish();
        }
        // This helper is opened for reading and stays open for all the reads below until the close
        // at the end of onCreate.
        poemDb = new DatabaseHelper(ShowPoem.this);
        poemDb.openReadable();
        poemDb.createTables();
        // change heart color if is favorite
        heartButton = findViewById(R.id.img_heart_btn);
        if(poemDb.isFavorite(articleId))
            heartButton.setImageResource(R.drawable.heart_red);
        else
            heartButton.setImageResource(R.drawable.heart_white);

        heartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click handler makes and opens its own writable helper, assigning it to
                // poemDb, and closes it before returning.
                poemDb = new DatabaseHelper(ShowPoem.this);
                poemDb.openWritable();
                poemDb.createTables();
                // Toggles membership: the article is added when absent and removed when present.
                // The icon and toast change only when the returned count is above zero.
                if (!poemDb.isFavorite(articleId)) {
                    if (poemDb.addFavorite(articleId) > 0) {
                        Toast.makeText(getApplicationContext(), "این مطلب به اشعار منتخب افزوده شد", Toast.LENGTH_SHORT).show();
                        heartButton.setImageResource(R.drawable.heart_red);
                    }
                } else {
                    if (poemDb.removeFavorite(articleId) > 0) {
                        heartButton.setImageResource(R.drawable.heart_white);
                        Toast.makeText(getApplicationContext(), "این مطلب از فهرست اشعار حذف شد", Toast.LENGTH_SHORT).show();

                    }

                }
                poemDb.close();
            }
        });



        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "آغاز عملیات دانلود فایل", Toast.LENGTH_SHORT).show();
                // The click only requests permission; the transfer itself starts from
                // onPermissionGranted with code 30.
                requestStoragePermission();
            }
        });

        // The poet name, title and body are read by fixed column positions from the app_contents
        // table of the same article.
        String poetName = poemDb.getPoemField(articleId,4,"app_contents");
        String title = poemDb.getPoemField(articleId,1,"app_contents");
        String body_text = poemDb.getPoemField(articleId,2,"app_contents");
        String text;
        // The poet line is added only for names longer than four characters; a name of exactly
        // four characters is left out.
        if (poetName.length()>4){
            text =   body_text+ System.getProperty("line.separator")  +"شاعر: "+ poetName ;
        }else
            text = body_text;
        // Layout is the title, a line of asterisks, then the body, optionally followed by the poet
        // line.
        poemText = title+ System.getProperty("line.separator")  +"********" + System.getProperty("line.separator")  + text;
        // the shared text keeps the raw form, only the shown text is cleaned up
        String displayText = poemText.replaceAll("\\\\n",Objects.requireNonNull(System.getProperty("line.separator"))).replaceAll("\\\\","");
        poemView.setText(displayText);
        poemView.setMovementMethod(new ScrollingMovementMethod());
        // An empty or null audio path turns off all audio setup below. TextUtils.isEmpty treats
        // both cases alike, and the lifecycle methods repeat the same check.
        audioFile =poemDb.getPoemField(articleId,9,"app_contents");
          //set fonts
        Typeface farsiTypeFace = Typeface.createFromAsset(getAssets(), "fonts/Vazir.ttf");
        poemView.setTypeface(farsiTypeFace);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");

                // The shared text is the raw poemText, not the cleaned display text, followed by a
                // source line.
                String text = ShowPoem.this.poemText  +System.getProperty("line.separator") + " منبع: سایت شعر نمونه  " + System.getProperty("line.separator") + " www.poems.example ";
                intent.putExtra(Intent.EXTRA_SUBJECT, "ارسال مطلب به دیگران ");
                intent.putExtra(Intent.EXTRA_TEXT, text);

                startActivity(Intent.createChooser(intent, "اشتراک گذاری"));
            }
        });

        if(!TextUtils.isEmpty(audioFile)){
            // The handler, seek bar and player are only created inside this branch, which is why
            // onDestroy, onPause and onResume repeat the same audioFile check before using them.
            handler = new Handler();
            seekBar = findViewById(R.id.seekBar);
            audioSource ="https://poems.example/"+audioFile;
            if (isFileDownloaded(audioFile)){
                int slashIndex = audioFile.lastIndexOf("/");
                String fileName = audioFile.substring(slashIndex+1, audioFile.length());
                audioSource=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName;

            }

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            playButton.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  networkChecker = new NetworkChecker(getApplicationContext());
                                                   // Playback continues if any of three holds: the
                                                   // device is online, audio is already playing, or the
                                                   // file is in Downloads. For example, when offline
                                                   // and stopped with the file downloaded, the local
                                                   // copy is played.
                                                   if (!(networkChecker.isOnline()|| mediaPlayer.isPlaying()||isFileDownloaded(audioFile))){
                                                       Toast.makeText(getApplicationContext(),"لطفا اتصال  اینترنت را چک کنید",Toast.LENGTH_LONG).show();
                                                       return;
                                                   }
                                                  else{
                                                      try {
                                                          // On the first click the source is set and prepared
                                                          // asynchronously, the icon switches to the waiting
                                                          // image, and the button is disabled until
                                                          // preparation ends. Each later click toggles between
                                                          // pause and start.
                                                          if (!isPrepared) {
                                                              playButton.setImageResource(R.drawable.time);
                                                              mediaPlayer.setDataSource(audioSource);
                                                              mediaPlayer.prepareAsync();
                                                              playButton.setEnabled(false);


                                                          } else {
                                                              if (mediaPlayer.isPlaying()) {
                                                                  mediaPlayer.pause();
                                                                  playButton.setImageResource(R.drawable.play_btn);

                                                              } else {
                                                                  mediaPlayer.start();
                                                                  playButton.setImageResource(R.drawable.pause_btn);
                                                                  seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                                                  progressRunnable = new Runnable() {
                                                                      @Override
                                                                      public void run() {
                                                                          updateSeekBar();
                                                                      }
                                                                  };
                                                                  // Restarts the seek bar refresh chain that stopped
                                                                  // when playback was paused.
                                                                  handler.postDelayed(progressRunnable, 1000);
                                                              }


                                                          }

                                                          if (!isPrepared) {
                                                              // The listener is registered after prepareAsync in
                                                              // the same click. MediaPlayer delivers its prepared
                                                              // event through the looper of the thread that
                                                              // created it, so it arrives after this handler
                                                              // returns and the listener is already in place.
                                                              mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                                                  @Override
                                                                  public void onPrepared(MediaPlayer mp) {
                                                                      // Preparation done: the button is re-enabled, the
                                                                      // bar's maximum is set to the duration in
                                                                      // milliseconds, playback starts and the refresh
                                                                      // chain is scheduled.
                                                                      isPrepared = true;
                                                                      playButton.setEnabled(true);
                                                                      seekBar.setMax(mediaPlayer.getDuration());
                                                                      updateSeekBar();
                                                                      mediaPlayer.start();
                                                                      seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                                                      progressRunnable = new Runnable() {
                                                                          @Override
                                                                          public void run() {
                                                                              updateSeekBar();
                                                                          }
                                                                      };
                                                                      handler.postDelayed(progressRunnable, 1000);
                                                                      playButton.setImageResource(R.drawable.pause_btn);
                                                                  }
                                                              });


                                                          }
                                                          // The listener is set again on each click. It seeks
                                                          // only when the change comes from the user (b is
                                                          // true), so the setProgress calls from updateSeekBar
                                                          // do not feed back into seekTo.
                                                          seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                              @Override
                                                              public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                                                                  if (b) {
                                                                      mediaPlayer.seekTo(i);
                                                                  }
                                                              }

                                                              @Override
                                                              public void onStartTrackingTouch(SeekBar seekBar) {

                                                              }

                                                              @Override
                                                              public void onStopTrackingTouch(SeekBar seekBar) {

                                                              }
                                                          });


                                                      } catch (IOException e) {
                                                          // An IOException from setDataSource is only printed;
                                                          // the icon and button are left as they were set just
                                                          // before the failing call.
                                                          e.printStackTrace();
                                                      }
                                                  }


                                              }

                                          }

            );

        }

        // Closes the helper opened near the top of onCreate.
        poemDb.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(!TextUtils.isEmpty(audioFile)){
            // The player is released and every pending callback on handler is removed, so no
            // queued updateSeekBar runs after this screen is destroyed.
            mediaPlayer.release();
            handler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if(!TextUtils.isEmpty(audioFile) && isPrepared){
            // Pausing is skipped before preparation has finished, because isPrepared is still
            // false then.
            mediaPlayer.pause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!TextUtils.isEmpty(audioFile) && isPrepared) {
            // Starts playback whenever the player was prepared, whether or not it was playing
            // before onPause. The seek bar refresh chain is not posted here.
            mediaPlayer.start();
        }

    }



}
