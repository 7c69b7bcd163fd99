/*
 * Singleton subclass of TcpManager that moves TcpManager's connect onto a background executor and
 * runTaskAfterConnected onto the UI thread. Both delegate to the superclass versions.
 */
package com.draradex.rrgf.net.netty;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TcpManager_
  extends TcpManager
{
  private static TcpManager_ instance_;
  private Context context_;

  private TcpManager_(Context context)
  {
    this.context_ = context;
  }

  /**
   * Created on first call without synchronization. It keeps the application context, not the given
   * one, so no activity is held. The view-change notifier is set to null while the instance is
   * built and then restored.
   */
  public static TcpManager_ getInstance_(Context context)
  {
    OnViewChangedNotifier previousNotifier;
    if (instance_ == null)
    {
      previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new TcpManager_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_()
  {
  }

  /**
   * Returns at once. Anything thrown by the superclass connect goes to the thread's default
   * uncaught-exception handler instead of the caller.
   */
  void connect(final String ip, final int port, final Runnable runnable)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      public void execute() {
        try {
          TcpManager_.super.connect(ip, port, runnable);
          return;
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Posted to the UI thread with zero delay, even when called from the UI thread.
   */
  void runTaskAfterConnected(final Runnable runnable)
  {
    UiThreadExecutor.runTask("", new Runnable() {
      public void run() {
        TcpManager_.super.runTaskAfterConnected(runnable);
      }
    }
    , 0L);
  }
}
