package com.talbeto.astrobot;

import android.os.AsyncTask;
import android.widget.ProgressBar;

public class DataBaseTask extends AsyncTask<String, Integer, Integer> {

    private final ProgressBar progressBar;
    private final LoadingTaskFinishedListener finishedListener;

    public DataBaseTask(ProgressBar progressBar, LoadingTaskFinishedListener finishedListener) {
        this.progressBar = progressBar;
        this.finishedListener = finishedListener;
    }

    /**
     * Waits about two seconds and always returns 0. An interrupt only shortens the wait, and
     * completion still follows.
     */
    @Override
    protected Integer doInBackground(String... params) {
        // Ritardo di 2 secondi prima del caricamento
        try {
            Boolean stockIsSuccessful = true;
            for(int i = 0; i < 1; i++) {
                Thread.sleep(2000);
            }
        } catch (InterruptedException e) {
            String smessIn = e.getMessage();
        }
        int stockIsSuccessful = 0;
        return stockIsSuccessful;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Aggiorna la ProgressBar durante il caricamento
        progressBar.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Integer result) {
        // AsyncTask runs this on the main thread, so the listener may touch views.
        super.onPostExecute(result);
        // Il caricamento è completato, chiama il metodo per continuare
        finishedListener.onTaskFinished();
    }

    // Interfaccia per notificare il completamento del caricamento
    public interface LoadingTaskFinishedListener {
        void onTaskFinished();
    }
}
