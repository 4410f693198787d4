/*
 * Runs a microphone loopback test at 8000 Hz, mono, 16-bit PCM and shows an image for the current
 * input level. Two threads share state. recordSound copies each read into a queue capped at two
 * buffers. playRecord writes the queue head to an AudioTrack on the music stream. Both loop while
 * the volatile flag is true. handleDismiss clears the flag, then stops and releases both audio
 * objects. The level image changes at most once every 500 ms.
 */
package com.zenvevio.course.am.usercenter.dialog;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.dialog.BaseDialog;

import java.util.LinkedList;

public class DeviceVoiceDetectionDialog extends BaseDialog {

    /**
     * This is volatile because handleDismiss on the UI thread sets it to null while the worker
     * threads read it.
     */
    private volatile AudioRecord m_in_rec;
    protected int m_in_buf_size;
    private byte[] m_in_bytes;
    /**
     * The queue is shared by both threads and guarded by synchronizing on the queue itself.
     */
    private LinkedList<byte[]> m_in_q ;
    private volatile AudioTrack m_out_trk;
    private int m_out_buf_size;
    private byte[] m_out_bytes;
    /**
     * Clearing this makes both worker loops exit after their current pass.
     */
    private volatile boolean flag = true;
    private Thread play;
    private Thread record;
    private ImageView voiceView ;
    /**
     * Starting from construction time means the first level update comes at least 500 ms after the
     * dialog opens.
     */
    private long lastVoiceDetection = System.currentTimeMillis();

    private   int  BASE = 600;
    private   int  SPACE = 200;

    public DeviceVoiceDetectionDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        ImageButton closeImageButton = ButterKnife.findById(view, R.id.action_detection_dialog_close);
        voiceView = ButterKnife.findById(view, R.id.iv_voice_size);
        // init must run before the threads start, because both threads use the recorder, the track
        // and the queue immediately.
        init();
        record = new Thread(new recordSound());
        play = new Thread(new playRecord());
        record.start();
        play.start();
        closeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    private void init() {

        // The minimum buffer size for these settings is used both as the read length and as the
        // size of m_in_bytes.
        m_in_buf_size = AudioRecord.getMinBufferSize(
                8000,
                AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        this.m_in_rec = new AudioRecord(MediaRecorder.AudioSource.MIC,//声音获取源
                8000,//采样频率
                AudioFormat.CHANNEL_CONFIGURATION_MONO,//单声道
                AudioFormat.ENCODING_PCM_16BIT,//采样精度
                m_in_buf_size);
        this.m_in_bytes = new byte[m_in_buf_size];

        m_in_q = new LinkedList<byte[]>();//队列


        m_out_buf_size = AudioTrack.getMinBufferSize(8000,
                AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        this.m_out_trk = new AudioTrack(AudioManager.STREAM_MUSIC,//音乐流
                8000,//采样频率
                AudioFormat.CHANNEL_CONFIGURATION_MONO,//单声道
                AudioFormat.ENCODING_PCM_16BIT,//采样精度
                m_out_buf_size,//缓冲区大小
                AudioTrack.MODE_STREAM);//流
        this.m_out_bytes = new byte[m_out_buf_size];
    }


    @Override
    protected boolean handleDismiss() {
        // The flag is cleared before stopping and releasing, so the loops stop reading and writing
        // as soon as they next check it.
        flag = false;
        m_in_rec.stop();
        m_in_rec.release();
        m_in_rec = null;
        m_out_trk.stop();
        m_out_trk.release();
        m_out_trk = null;
        dismiss();
        return true;
    }

    class recordSound implements Runnable {
        @Override
        public void run() {
            // A local copy keeps this loop on one recorder even after handleDismiss sets the field
            // to null.
            AudioRecord rec = m_in_rec;
            if (rec != null) {
                rec.startRecording();
            }
            while (flag) {
                int numberRead = rec.read(m_in_bytes, 0, m_in_buf_size);
                // m_in_bytes is reused by every read, so the queued buffer must be a copy. A
                // second copy goes to the level check.
                byte[] bs = m_in_bytes.clone();
                byte[] clone = bs.clone();
                updateMicStatus(numberRead,clone);
                synchronized (m_in_q) {
                    // When two buffers are already queued, the oldest is dropped first. For
                    // example, queue [A,B] plus C becomes [B,C], which keeps playback close to
                    // live input.
                    if (m_in_q.size() >= 2) {
                        m_in_q.removeFirst();
                    }
                    m_in_q.add(bs);
                }
            }
        }
    }


    /**
     * 录制声音的大小
     * @param numberRead
     * @param mBuffer
     */
    private void updateMicStatus(int numberRead,byte [] mBuffer) {
       // This gate returns early unless more than 500 ms have passed since the last accepted call,
       // and it only moves the timestamp on accepted calls.
       long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis-lastVoiceDetection>500L){
            lastVoiceDetection = currentTimeMillis;
        }else {
            return;
        }
        if (mBuffer == null || view==null) {
            return;
        }
        long v = 0;
        // 将 buffer 内容取出，进行平方和运算
        for (int i = 0; i < mBuffer.length; i++) {
            // This squares single bytes, not 16-bit samples, over the whole buffer and divides by
            // numberRead. For example, a mean of 1200 gives 1200/500 = 2.4, which is case 2.
            // Values of 6 or more use bg_voice_detection_5.
            v += mBuffer[i] * mBuffer[i];
        }
        // 平方和除以数据总长度，得到音量大小。
        double mean = v / (double) numberRead;
        System.out.println(mean );
        int bgId =R.drawable.bg_voice_detection_1;
        // The quotient is truncated to pick an image. Example: a mean of 2499 gives 4.998, which
        // selects case 4.
        double db = mean / 500;
        switch ((int)db){
            case 0 :
                bgId =R.drawable.bg_voice_detection;
                break;

            case 1 :
                bgId =R.drawable.bg_voice_detection_1;
                break;

            case 2:
                bgId =R.drawable.bg_voice_detection_2;
                break;
            case 3 :
                bgId =R.drawable.bg_voice_detection_3;
                break;
            case 4 :
                bgId =R.drawable.bg_voice_detection_4;
                break;
            default:
            case 5 :
                bgId =R.drawable.bg_voice_detection_5;
                break;


        }
        final int finalBgId = bgId;
        // This runs on the recording thread, so the image change is posted to the UI thread.
        voiceView.post(new Runnable() {
            @Override
            public void run() {
                voiceView.setImageDrawable(context.getResources().getDrawable(finalBgId));
            }
        });
    }


    class playRecord implements Runnable {
        @Override
        public void run() {
            // getFirst reads the head without removing it, so the same buffer can be played
            // repeatedly until the recorder replaces it. While the queue is empty, getFirst
            // throws, the catch prints the error, and the loop tries again.
            m_out_trk.play();
            while (flag) {
                try {
                    synchronized (m_in_q) {
                        // Only the read of the head happens under the lock. The clone and the
                        // blocking write happen outside it.
                        m_out_bytes = m_in_q.getFirst();
                    }
                    byte[] clone = m_out_bytes.clone();
                    m_out_trk.write(clone, 0,clone.length);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    protected int onDialogLayoutId() {
        return R.layout.dialog_device_detection_voice;
    }
}
