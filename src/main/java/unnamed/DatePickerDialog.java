/*
 * Shows a dialog that picks a date, starting from a given year, 1-based month and day, and reports
 * the chosen date when the user confirms. The constructor stores the starting date. setupViews
 * loads that date into the calendar view and adds a change listener that overwrites year, month
 * and day, so these fields always hold the current selection. OK passes those fields to the
 * optional OnDateSetListener and then dismisses; Cancel only dismisses.
 */
package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvarix.health.tjbbjkfxzs.R;
import com.dalvarix.health.tjbbjkfxzs.bloodpressure.view.GregorianLunarCalendarView;

import java.util.Calendar;

import kotlin.jvm.functions.Function1;

public final class DatePickerDialog extends BaseDialog {
   public int year;
   public int month;
   public int day;
   @Nullable
   public DatePickerDialog.OnDateSetListener listener;
   @NotNull
   public Context context;

   @Override
   public void setupViews() {
      Calendar calendar = Calendar.getInstance();
      // Calendar months are 0-based, so a stored month of 3 (March) is set as 2.
      calendar.set(this.year, this.month - 1, this.day);
      GregorianLunarCalendarView dateCalendar = (GregorianLunarCalendarView)this.findViewById(R.id.pkl_oytqzz_rgvvbhb);
      dateCalendar.setDate(calendar);
      ((GregorianLunarCalendarView)this.findViewById(R.id.pkl_oytqzz_rgvvbhb)).setOnDateChangedListener(event -> {
         // Each scroll replaces the fields, so OK reports the last date shown, or the starting
         // date if the user never scrolled.
         Calendar selected = event.getCalendar();
         // The month is shifted back to 1-based, so Calendar's 2 is stored as 3.
         DatePickerDialog.this.year = selected.get(Calendar.YEAR);
         DatePickerDialog.this.month = selected.get(Calendar.MONTH) + 1;
         DatePickerDialog.this.day = selected.get(Calendar.DAY_OF_MONTH);
      });
      TextView cancelView = (TextView)this.findViewById(R.id.onzb_ibgwaas_czqty_rpmdtb);
      // Cancel dismisses without calling the listener, though the fields may already hold a
      // changed date.
      ClickBinder.bind(cancelView, new Function1() {
         public Object invoke(Object arg) {
            this.invoke((TextView)arg);
            return Unit.INSTANCE;
         }

         public final void invoke(TextView view) {
            DatePickerDialog.this.dismiss();
         }
      });
      TextView okView = (TextView)this.findViewById(R.id.csge_tbdxjlx_sfhkv);
      ClickBinder.bind(okView, new Function1() {
         public Object invoke(Object arg) {
            this.invoke((TextView)arg);
            return Unit.INSTANCE;
         }

         public final void invoke(TextView view) {
            // The listener is read at click time, so one set after setupViews still gets the date;
            // with none set, OK only dismisses.
            OnDateSetListener dateSetListener = DatePickerDialog.this.listener;
            if (dateSetListener != null) {
               dateSetListener.onDateSet(DatePickerDialog.this.year, DatePickerDialog.this.month, DatePickerDialog.this.day);
            }

            DatePickerDialog.this.dismiss();
         }
      });
      // The cast needs the context to be an Activity; any other context throws ClassCastException
      // here.
      Activity act = (Activity)this.context;
      if (act != null) {
         PermissionNavigator.show(act, (FrameLayout)this.findViewById(R.id.klo_ympvsm_iqkipw), 1);
      }

   }

   @Override
   @Nullable
   public AnimatorSet getShowAnimator() {
      return null;
   }

   @Override
   public int getLayoutId() {
      return R.layout.ckvcyiz_anztik_ltfih;
   }

   public final void setListener(@NotNull OnDateSetListener onClickListener) {
      this.listener = onClickListener;
   }

   @Override
   public float getDimAmount() {
      // Dims the screen behind the dialog to 80 percent.
      return 0.8F;
   }

   @Override
   @Nullable
   public AnimatorSet getHideAnimator() {
      return null;
   }

   @NotNull
   public final Context getMContext() {
      return this.context;
   }

   public final void setMContext(@NotNull Context context) {
      this.context = context;
   }

   /**
    * The month is 1-based (1 to 12), matching what onDateSet later reports.
    */
   public DatePickerDialog(@NotNull Context mContext, int year, int month, int day) {
      super(mContext);
      this.context = mContext;
      this.year = year;
      this.month = month;
      this.day = day;
   }

   public interface OnDateSetListener {
      void onDateSet(int year, int month, int day);
   }
}
