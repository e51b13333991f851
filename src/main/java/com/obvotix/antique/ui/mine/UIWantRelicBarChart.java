/*
 * Shows a pie chart of how many relic points in the current area are marked as wanted, already
 * visited or left over. initData binds the views, sets the title from the stored area name and
 * calls getFavouriteStatistics. That call requests the counts for the stored area id; on success
 * it turns them into PieEntry slices in pieEntries, then initPie styles whatPieChart and setData
 * hands it the slices. The chart is configured only after a successful response, so after a
 * failure it keeps its default state.
 */
package com.obvotix.antique.ui.mine;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.around.FavouriteStatisticsResponse;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.http.MySubscriber;
import com.teaanddogdog.mpandroidchartutil.PieChartFixCover;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class UIWantRelicBarChart extends MyBaseActivity {

    @BindView(R.id.what_pieChart)
    PieChartFixCover whatPieChart;
    private Legend mLegend;
    @BindView(R.id.legend_layout1)
    LinearLayout mLegendLayout1;
    private float lengendTextSize = 12f;

    private DecimalFormat mFormat;

    private int[] mColors = new int[]{
            Color.parseColor("#7bb8ff"), Color.parseColor("#eea154"), Color.parseColor("#cea12c"), Color.parseColor("#ff8484"),
            Color.parseColor("#17c5bb"), Color.parseColor("#6d88bf"), Color.parseColor("#80df70"), Color.parseColor("#29344a"),
            Color.parseColor("#8b572a"), Color.parseColor("#e7d23f")};
    /**
     * Filled by the success callback and read by setData; entries are only ever appended, so each
     * successful response adds to whatever the list already holds.
     */
    private ArrayList<PieEntry> pieEntries;

    @Override
    protected void initView() {
        // This layout supplies the what_pieChart and legend_layout1 views that the binding looks
        // up.
        setContentView(R.layout.activity_uiwant_relic);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initTitle("统计-"+SettingPre.getArea());
        // The pattern groups thousands and keeps one decimal, e.g. 1234.56 formats as "1,234.6".
        mFormat = new DecimalFormat("###,###,##0.0");
        pieEntries = new ArrayList<>();
        // The request is asynchronous, so the chart stays empty until the callback runs.
        getFavouriteStatistics();
    }

    private void initPie(PieChart mPieChart, LinearLayout legendLayout) {
        // With percent values on, each slice shows its share of the total: counts 3, 2 and 5
        // display as 30%, 20% and 50% through the PercentFormatter set in setData.
        mPieChart.setUsePercentValues(true);//设置value是否用显示百分比,默认为false
        mPieChart.setDescription(null);//设置描述
        mPieChart.setDrawHoleEnabled(false);//绘制饼图中间的圆洞
        mPieChart.setHoleColor(Color.WHITE);//设置圆洞的颜色
        mPieChart.setDrawEntryLabels(false);//设置entry的label是否显示
        mPieChart.setDrawSliceText(true);//设置entry的label是否显示
        mPieChart.setHoleRadius(58f);//设置圆洞的半径
        mPieChart.setNoDataText("暂无数据！");
        mPieChart.setNoDataTextColor(Color.parseColor("#4a556e"));
        mPieChart.setTransparentCircleRadius(61f);//设置半透明圆半径
        mPieChart.setDrawCenterText(false);//绘制圆中间的文字
        // This later call overrides the false set above, so entry labels such as "想去:3" are drawn.
        mPieChart.setDrawEntryLabels(true);
        mPieChart.setRotationAngle(0);// 初始旋转角度
        // Touch rotation is off; tapping a slice to highlight it is the only interaction left.
        mPieChart.setRotationEnabled(false); // 禁止手动旋转
        mPieChart.setHighlightPerTapEnabled(true); // 让饼状图中item能够被选中
        mPieChart.setExtraOffsets(5, 10, 5, 5);// 饼状图距离上下左右的偏移量
        mPieChart.setDragDecelerationFrictionCoef(0.95f);//设置阻尼系数,范围在[0,1]之间,越小饼状图转动越困难
        mPieChart.setTransparentCircleColor(Color.WHITE);//设置半透明圆圈的颜色
        mPieChart.setTransparentCircleAlpha(110);//设置半透明圆圈的透明度
        mPieChart.setDescription(null);//设置描述
        // 设置饼图 Item Legend
        mLegend = mPieChart.getLegend();// 获取饼图图例
        mLegend.setEnabled(true);//设置图例是否显示
        mLegend.setTextSize(12f);
        mLegend.setTextColor(getResources().getColor(R.color.black));
        mLegend.setXEntrySpace(10f);
        mLegend.setYEntrySpace(10f);
        mLegend.setWordWrapEnabled(true);
        mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        mLegend.setForm(Legend.LegendForm.SQUARE);
    }
    private void setData(ArrayList<PieEntry> data, PieChart mPieChart, float sum) {
        PieDataSet dataSet = new PieDataSet(data, "");
        dataSet.setSliceSpace(0f);// 设置饼状Item之间的间隙
        dataSet.setSelectionShift(5f); // 设置饼状Item被选中时变化的距离
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.parseColor("#83c7ef"));
        colors.add(Color.parseColor("#429bcf"));
        colors.add(Color.parseColor("#e9703e"));
        colors.add(Color.parseColor("#FBC02D"));
        colors.add(Color.parseColor("#795548"));
        colors.add(Color.parseColor("#26A69A"));
        colors.add(Color.parseColor("#80CBC4"));
        colors.add(Color.parseColor("#C55A11"));
        colors.add(Color.parseColor("#F69501"));
        colors.add(Color.parseColor("#FF5722"));
        colors.add(Color.parseColor("#F57F17"));
        colors.add(Color.parseColor("#E91E63"));
        colors.add(Color.parseColor("#EF5350"));
        colors.add(Color.parseColor("#EF9A9A"));
        colors.add(Color.parseColor("#3497DB"));
        colors.add(Color.parseColor("#0059AB"));
        colors.add(Color.parseColor("#3F51B5"));
        colors.add(Color.parseColor("#9575CD"));
        colors.add(Color.parseColor("#F06292"));
        colors.add(Color.parseColor("#B39DDB"));
        // Slices take these twenty colors in order, cycling if there are more entries; the same
        // list later colors the value text, so each percentage matches its slice.
        dataSet.setColors(colors);

        dataSet.setValueLinePart1Length(0.5f);//设置饼状Item折线的长度占饼图半径的比例
        dataSet.setValueLinePart2Length(1f);//设置饼状Item折线第二部分的长度占饼图半径的比例，当ValuePosition为OutsideSlice值才有效
        dataSet.setValueLineColor(Color.BLACK);// 设置折线的颜色
        // With both positions outside the slice, labels and values are drawn at the end of the
        // leader line sized by the two part lengths above.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColors(colors);
        mPieChart.setEntryLabelTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        mPieChart.setData(pieData);
        mPieChart.setEntryLabelColor(getResources().getColor(R.color.blue));


        // After the data is replaced, the chart recomputes its totals and angles, clears any old
        // highlight and is redrawn so the new slices appear.
        pieData.notifyDataChanged();
        mPieChart.notifyDataSetChanged();
        mPieChart.highlightValues(null);

        mPieChart.invalidate();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void getFavouriteStatistics() {
        // The request uses the area id stored in SettingPre, matching the area name shown in the
        // title.
        AroundApi.getFavouriteStatistics(SettingPre.getAreaId())
                .subscribe(new MySubscriber<FavouriteStatisticsResponse>() {
                    @Override
                    protected void onSuccess(FavouriteStatisticsResponse result) {
                        // tem counts the slices added, from zero to three, and is passed to
                        // setData as sum.
                        int tem=0;
                        // Zero or negative counts get no slice, so the chart never shows an empty
                        // segment.
                        if (result.getData().getWantCount() > 0){
                            tem++;
                            pieEntries.add(new PieEntry(result.getData().getWantCount(),
                                    "想去:"+result.getData().getWantCount()));

                        }

                        if (result.getData().getAlreadyCount() > 0){
                            tem++;
                            pieEntries.add(new PieEntry(result.getData().getAlreadyCount(),
                                    "去过:"+result.getData().getAlreadyCount()));

                        }

                        // The remaining count is the total minus wanted and visited: a total of 10
                        // with 3 wanted and 2 visited gives a "剩余:5" slice, while a total of 5
                        // with the same counts gives 0 and no slice.
                        if (result.getData().getRelicPointsCount()
                                - result.getData().getWantCount()
                                - result.getData().getAlreadyCount() > 0){
                            tem++;
                            pieEntries.add(new PieEntry(result.getData().getRelicPointsCount()
                                    - result.getData().getWantCount()
                                    - result.getData().getAlreadyCount(),
                                    "剩余:"+(result.getData().getRelicPointsCount()
                                    - result.getData().getWantCount()
                                    - result.getData().getAlreadyCount())));

                        }
                        // Styling happens only here, after data arrives, and the legend layout
                        // argument is passed as null.
                        initPie(whatPieChart, null);
                        setData(pieEntries, whatPieChart, tem);
                    }

                    @Override
                    protected void error(int errorCode) {

                    }
                });
    }

}
