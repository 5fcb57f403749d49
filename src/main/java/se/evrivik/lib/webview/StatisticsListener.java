/*
 * Called when StatisticsSyncTask's send ends, whatever the result. It trims the stop watches to
 * the app stats one, then calls complete on the task.
 */
package se.evrivik.lib.webview;

import se.evrivik.lib.mfr.statistics.ReportResult;
import se.evrivik.lib.mfr.statistics.ReportResultListener;
import se.evrivik.lib.mfr.statistics.StopWatchManager;

class StatisticsListener implements ReportResultListener
{

  final StatisticsSyncTask task;

  StatisticsListener (StatisticsSyncTask task)
  {
    this.task = task;
  }

  @Override
  public void onResult (ReportResult result)
  {
    StopWatchManager sm = StopWatchManager.getInstance(MfrApplication.getInstance());
    sm.keepOnlyAppStatsWatch();
    task.complete();
  }
}
