package se.evrivik.lib.webview;

import se.evrivik.lib.mfr.statistics.StatisticsDatabase;
import se.evrivik.lib.task.Dependency;
import se.evrivik.lib.task.Task;

/**
 * Sends all statistics and then resolves the Dependency, which the device unregistration waits on.
 * StatisticsListener completes it whatever the result.
 */
class StatisticsSyncTask extends Task
{

  private final StatisticsDatabase stats;

  StatisticsSyncTask (StatisticsDatabase stats, Dependency dep)
  {
    this.stats = stats;
    setDependency(dep);
  }

  @Override
  protected void onReady ()
  {
    stats.sendAllNow(new StatisticsListener(this));
  }
}
