/*
 * Dispatches on taskId to one of six jobs, casting payload to what each needs. The jobs are: end
 * the detail activity's progress animator, run and clear a pending runnable, or copy stored app
 * locales to the system on API 33 and up. The others are: load the emoji font and its metadata,
 * call c on each entry of a fragment list, or call n on a Toolbar.
 */
package app.tasks2;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.LocaleList;
import android.os.Trace;

import androidx.appcompat.widget.Toolbar;

import app.collection.WeakReferenceIterator;
import app.collection.WeakReferenceSet;
import app.compat.AppLocalesStorage;
import app.delegate.AppLocaleDelegate;
import app.emoji.EmojiMetadataRepo;
import app.fontrequest.FontFetchResult;
import R.LocaleListHolder;
import R.LocaleListWrapper;
import app.metadata.MetadataParser;
import app.typeface.FontFileUtils;
import app.typeface.TypefaceBuilder;

import com.torvavan.android.ui.views.activities.SyderioDetailActivity;

import java.lang.ref.WeakReference;
import java.nio.MappedByteBuffer;

public final class UiTaskRunnable implements Runnable {
  public final int taskId;
  public final Object payload;

  public UiTaskRunnable(int taskId, Object payload) {
    super();
    this.taskId = taskId;
    this.payload = payload;
  }

  @Override
  public final void run() {
    // Holds the locale system service found in case 2; it stays null in every other branch.
    Object service = null;
    switch (taskId) {
      case 0:
        ((SyderioDetailActivity) payload).progressAnimator.end();
        break;
      case 1:
        {
          androidx.activity.h_2.i_2 executor = (androidx.activity.h_2.i_2) payload;
          Runnable pending = executor.x;
          // The runnable runs before the field is cleared, so if it throws, x keeps it and a later
          // run will try it again.
          if (pending != null) {
            pending.run();
            executor.x = null;
          }
          return;
        }
      case 2:
        {
          int sdk = Build.VERSION.SDK_INT;
          if (sdk >= 33) {
            Context context = (Context) payload;
            ComponentName componentName = new ComponentName(
                context, "androidx.appcompat.app.AppLocalesMetadataHolderService"
            );
            PackageManager pm = context.getPackageManager();
            // 1 is PackageManager.COMPONENT_ENABLED_STATE_ENABLED; since this block ends by
            // enabling the component, later runs skip straight to setting localesApplied.
            if (pm.getComponentEnabledSetting(componentName) != 1) {
              LocaleListWrapper wrapper;
              if (sdk >= 33) {
                WeakReferenceSet<WeakReference<AppLocaleDelegate>> refSet =
                    AppLocaleDelegate.activeDelegates;
                WeakReferenceIterator iterator = refSet.new ElementIterator();
                // Use the locale service of the first live delegate that has a context.
                while (iterator.hasNext()) {
                  AppLocaleDelegate delegate =
                      (AppLocaleDelegate) ((WeakReference) iterator.next()).get();
                  if (delegate == null) {
                    continue;
                  }
                  Context delegateContext = delegate.getContext();
                  if (delegateContext != null) {
                    service = delegateContext.getSystemService("locale");
                    break;
                  }
                }
                // With no live delegate that has a context, service stays null and
                // LocaleListWrapper.EMPTY stands in for the system list.
                if (service != null) {
                  LocaleList localeList = AppLocaleDelegate.LocaleManagerHelper.getLocales(service);
                  wrapper = new LocaleListWrapper(new LocaleListHolder(localeList));
                } else {
                  wrapper = LocaleListWrapper.EMPTY;
                }
              } else {
                wrapper = AppLocaleDelegate.storedLocales;
                if (wrapper == null) {
                  wrapper = LocaleListWrapper.EMPTY;
                }
              }
              // Stored locales are pushed only when the system list is empty, so a non-empty
              // system list is left as it is.
              if (wrapper.holder.isEmpty()) {
                String storedLocales = AppLocalesStorage.loadLocales(context);
                Object systemService = context.getSystemService("locale");
                if (systemService != null) {
                  AppLocaleDelegate.LocaleManagerHelper.setLocales(
                      systemService, AppLocaleDelegate.LocaleStringConverter.toLocaleList(storedLocales));
                }
              }
              // The trailing 1 is PackageManager.DONT_KILL_APP, so enabling the component does not
              // stop the running app.
              pm.setComponentEnabledSetting(componentName, 1, 1);
            }
          }
          // Set on every path, including below API 33 and when the component was already enabled.
          AppLocaleDelegate.localesApplied = true;
          break;
        }
      case 3:
        {
          androidx.emoji2.text.e_2.b_2 threadPoolCallback = (androidx.emoji2.text.e_2.b_2) payload;
          // A null h means no one is waiting for the result, so the load is skipped, and b is not
          // called on this path.
          synchronized (threadPoolCallback.d) {
            if (threadPoolCallback.h == null) {
              return;
            }
          }
          try {
            FontFetchResult fontResult = threadPoolCallback.d();
            int resultCode = fontResult.statusCode;
            if (resultCode == 2) {
              // Waits until the lock is free before going on.
              synchronized (threadPoolCallback.d) {
              }
            }
            // Any status other than 0 aborts; the exception is caught below and handed to the
            // callback's a.
            if (resultCode != 0) {
              throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            EmojiMetadataRepo emojiRepo;
            try {
              Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
              Context context = threadPoolCallback.a;
              FontFetchResult[] results = {fontResult};
              Typeface fontTypeface = TypefaceBuilder.impl.build(context, results, 0);
              MappedByteBuffer fontBuffer = FontFileUtils.mapFile(threadPoolCallback.a, fontResult.uri);
              if (fontBuffer == null || fontTypeface == null) {
                throw new RuntimeException("Unable to open file.");
              }
              // Trace sections nest: on success the inner end closes create and the outer end
              // closes buildTypeface. An inner failure closes create, rethrows, and the outer
              // catch closes buildTypeface, so each beginSection gets exactly one endSection.
              try {
                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                emojiRepo = new EmojiMetadataRepo(fontTypeface, MetadataParser.parse(fontBuffer));
              } catch (Throwable innerError) {
                Trace.endSection();
                throw innerError;
              }
              Trace.endSection();
            } catch (Throwable buildError) {
              Trace.endSection();
              throw buildError;
            }
            Trace.endSection();
            // h is read again under the lock because it may have been cleared while the font
            // loaded; b runs outside the lock on both success and failure.
            synchronized (threadPoolCallback.d) {
              androidx.emoji2.text.c_2.h_2 loaderCallback = threadPoolCallback.h;
              if (loaderCallback != null) {
                loaderCallback.b(emojiRepo);
              }
            }
            threadPoolCallback.b();
          } catch (Throwable error) {
            synchronized (threadPoolCallback.d) {
              androidx.emoji2.text.c_2.h_2 loaderCallback = threadPoolCallback.h;
              if (loaderCallback != null) {
                loaderCallback.a(error);
              }
            }
            threadPoolCallback.b();
          }
          break;
        }
      case 4:
        for (androidx.fragment.app.i_2.i_3 entry : ((androidx.fragment.app.i_2) payload).o) {
          entry.c();
        }
        break;
      default:
        ((Toolbar) payload).n();
    }
  }
}
