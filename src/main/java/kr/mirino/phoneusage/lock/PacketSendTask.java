/*
 * Sends one packet on a background thread and hands the reply's data to a Handler. doInBackground
 * wraps packetData in a Packet and sends it to address through PTSSession.sendPacket. If the task
 * was not cancelled, onPostExecute posts a TaskCleanupRunnable 100 ms later and delivers the
 * result as msg.obj to resultHandler.
 */
package kr.mirino.phoneusage.lock;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.telredex.app.pts.network.PTSSession;
import com.telredex.packet.pts.Packet;

/**<pre>
 * 서버에 패킷을 전송하고 응답 데이터를 핸들러로 전달한다.
 * </pre>
 */
class PacketSendTask extends AsyncTask<Void, Void, Object> {

    final ChargeScreenLockView owner;

    final String address;
    final Object packetData;
    final Handler resultHandler;

    PacketSendTask(ChargeScreenLockView owner, String address, Object packetData, Handler resultHandler) {
        this.owner = owner;
        this.address = address;
        this.packetData = packetData;
        this.resultHandler = resultHandler;
    }

    @Override
    protected Object doInBackground(Void... params) {
        return sendPacketInBackground(params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    protected Object sendPacketInBackground(Void... noParams) {

        Object resultData = null;
        try {
            Packet<?> resultPacket = PTSSession.sendPacket(address, new Packet<Object>(packetData));
            resultData = resultPacket.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultData;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (this.isCancelled() == false) {
            // new Handler() binds to the current thread's looper; onPostExecute runs on the main
            // thread, so the runnable runs there.
            Handler handler = new Handler();
            handler.postDelayed(new TaskCleanupRunnable(this),100);
            if (resultHandler != null) {
                Message msg = resultHandler.obtainMessage();
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        }
    }
}
