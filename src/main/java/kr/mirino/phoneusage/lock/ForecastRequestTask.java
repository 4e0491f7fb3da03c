/*
 * Runs one forecast request off the main thread and hands the reply to a Handler. doInBackground
 * wraps the request data in a Packet and sends it to the given URL through PTSSession;
 * onPostExecute, back on the main thread, forwards the payload as Message.obj to resultHandler.
 */
package kr.mirino.phoneusage.lock;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.telredex.app.pts.network.PTSSession;
import com.telredex.packet.pts.Packet;

class ForecastRequestTask extends AsyncTask<Void, Void, Object> {
    final WeatherInfoManager owner;
    final String url;
    final Object requestData;
    final Handler resultHandler;

    ForecastRequestTask(WeatherInfoManager owner,
                        String url,
                        Object requestData,
                        Handler resultHandler) {
        this.owner = owner;
        this.url = url;
        this.requestData = requestData;
        this.resultHandler = resultHandler;
    }

    @Override
    protected Object doInBackground(Void... params) {
        return sendPacket(params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    protected Object sendPacket(Void... params) {
        Object result = null;
        // Any failure is printed and yields null, which ForecastResponseHandler treats as no new
        // data.
        try {
            result = PTSSession.sendPacket(url, new Packet<Object>(requestData)).getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(final Object result) {
        // A cancelled task delivers nothing, so a request replaced by sendRequest cannot overwrite
        // newer data.
        if (!isCancelled()) {
            new Handler().postDelayed(
                    new NoOpRunnable(this), 100);

            // With no handler the result is dropped.
            if (resultHandler != null) {
                Message msg = resultHandler.obtainMessage();
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        }
    }
}
