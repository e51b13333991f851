// Stand-in for Android-PickerView 4.x (not served here): date, time and seconds pickers chosen by setType.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final TimePickerBuilder options;
    private final Calendar selected = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder options) {
        super(options.context);
        this.options = options;
    }

    @Override
    protected View createContent() {
        boolean[] type = options.type;
        selected.setTimeInMillis(options.date != null ? options.date.getTimeInMillis() : System.currentTimeMillis());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Any of year, month or day brings up the whole platform date picker, and hour or minute
        // the whole time picker, while the library shows a wheel only for each true entry of the
        // type array.
        if (type[0] || type[1] || type[2]) {
            DatePicker datePicker = new DatePicker(context);
            if (options.startDate != null) {
                datePicker.setMinDate(options.startDate.getTimeInMillis());
            }
            if (options.endDate != null) {
                datePicker.setMaxDate(options.endDate.getTimeInMillis());
            }
            datePicker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH),
                    (view, year, month, day) -> {
                        selected.set(year, month, day);
                        changed();
                    });
            layout.addView(datePicker);
        }
        if (type[3] || type[4]) {
            TimePicker timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(selected.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(selected.get(Calendar.MINUTE));
            timePicker.setOnTimeChangedListener((view, hour, minute) -> {
                selected.set(Calendar.HOUR_OF_DAY, hour);
                selected.set(Calendar.MINUTE, minute);
                changed();
            });
            layout.addView(timePicker);
        }
        if (type[5]) {
            NumberPicker seconds = new NumberPicker(context);
            seconds.setMinValue(0);
            seconds.setMaxValue(59);
            seconds.setValue(selected.get(Calendar.SECOND));
            seconds.setOnValueChangedListener((picker, oldVal, newVal) -> {
                selected.set(Calendar.SECOND, newVal);
                changed();
            });
            layout.addView(seconds);
        }
        return layout;
    }

    private void changed() {
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(selected.getTime());
        }
    }

    @Override
    protected void onConfirm(View clickView) {
        options.timeSelectListener.onTimeSelect(selected.getTime(), clickView);
    }
}
