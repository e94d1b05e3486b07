/*
 * Draws a scrollable combo chart of daily service records: per record, two round-topped bars for
 * the bad and total comment counts on the right axis, and two smoothed lines with ringed points
 * for the reply rate and bad comment rate on the percent left axis. setData stores the records and
 * requests layout. onLayout measures label text to place the origin, the axis size, the spacing
 * unit and the scroll limit. onDraw paints grid and labels, then draws dates, bars, lines, points
 * and an optional tooltip into layers whose margins are cleared, so scrolled content stays between
 * the axes. Touch events drag one shared horizontal offset used by that drawing, and a press near
 * a record selects it for the tooltip; hit positions are collected on the first chart draw after
 * each setData call.
 */
package com.zs.jianzhi.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zs.jianzhi.R;
import com.zs.jianzhi.module_data.bean.ServiceDataBean;
import com.zs.jianzhi.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceChart extends View {
    private final String TAG = "ServiceChart";
    private float mHeight;//view高度
    private float mWidth;//view宽度

    /**
     * y轴上的类目数量
     */
    private int yNumber = 5;

    private float mOriginX;//原点X（轴）
    private float mOriginY;//原点Y（轴）
    private float mAxisHeight;// y轴高度
    private float mAxisWidth;//X轴长度
    private float mYItemHeight;//y轴每项高度
    /**
     * Also the width of one bar; one record takes three units plus 2dp, see onLayout.
     */
    private float mIterval;//两个柱体间距

    /**
     * Draws grid lines, and with a CLEAR transfer mode set for a moment in onDraw it erases layer
     * regions; the mode is removed after each use so the next drawBg paints normally.
     */
    private Paint bgPaint;
    private Paint xPaint;
    private Paint yPaint;
    /**
     * Bar paints: the first fills the bad comment count bar, the second the total comment count
     * bar (see drawChart).
     */
    private Paint valueOnePaint;
    private Paint valueTwoPaint;
    /**
     * Stroke paints for the two curves; the first follows the total reply rate, the second the bad
     * comment rate.
     */
    private Paint mLineOnePaint;
    private Paint mLineTwoPaint;
    /**
     * drawPoint switches these between a white fill and a colored ring for every circle, so color
     * and style are set before each use.
     */
    private Paint mPointOnePaint;
    private Paint mPointTwoPaint;
    /**
     * Rebuilt on every frame: onDraw resets them and drawChart appends one vertex per record.
     */
    private Path mLineOnePath;
    private Path mLineTwoPath;

    /**
     * 左边和右边的刻度值
     */
    private String[] mLeftScaleValues = new String[yNumber + 1];
    private String[] mRightScaleValues = new String[yNumber + 1];

    /**
     * Holds the view's own copy of the records from setData; the drawing code parses their text
     * fields as numbers, so a non-numeric field throws NumberFormatException while drawing.
     */
    private List<ServiceDataBean.StatisticsBean.ListBean> sourceList = new ArrayList<>();

    /**
     * Pixel size used by onMeasure when the parent gives no limit, 320dp.
     */
    private int defalutHeight;

    public ServiceChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ServiceChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Called by both constructors; it only prepares paints and paths, while geometry waits for
     * onLayout. dataPointList is created here because setData clears it before filling.
     */
    private void initView(Context context, AttributeSet attrs) {
        defalutHeight = DensityUtil.dip2px(getContext(), 320);
        dataPointList = new ArrayList<>();

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(getContext().getResources().getColor(R.color.color_content_nor));
        yPaint = new Paint();
        yPaint.setAntiAlias(true);
        yPaint.setTextSize(DensityUtil.dip2px(context, 11));
        yPaint.setColor(getContext().getResources().getColor(R.color.color_content_nor));
        xPaint = new Paint();
        xPaint.setAntiAlias(true);
        xPaint.setTextSize(DensityUtil.dip2px(context, 11));
        xPaint.setColor(getContext().getResources().getColor(R.color.color_content_nor));


        valueOnePaint = new Paint();
        valueOnePaint.setAntiAlias(true);
        valueOnePaint.setColor(getResources().getColor(R.color.color_light_theme));
        valueOnePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        valueTwoPaint = new Paint();
        valueTwoPaint.setAntiAlias(true);
        valueTwoPaint.setColor(getResources().getColor(R.color.color_green));
        valueTwoPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mLineOnePath = new Path();
        mLineOnePaint = new Paint();
        mLineOnePaint.setAntiAlias(true);
        mLineOnePaint.setStyle(Paint.Style.STROKE);
        mLineOnePaint.setColor(getContext().getResources().getColor(R.color.color_yellow));
        mLineOnePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 2));

        mLineTwoPath = new Path();
        mLineTwoPaint = new Paint();
        mLineTwoPaint.setAntiAlias(true);
        mLineTwoPaint.setStyle(Paint.Style.STROKE);
        mLineTwoPaint.setColor(getContext().getResources().getColor(R.color.color_pink));
        mLineTwoPaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 2));

        mPointOnePaint = new Paint();
        mPointOnePaint.setAntiAlias(true);
        mPointOnePaint.setStyle(Paint.Style.STROKE);
        mPointTwoPaint = new Paint();
        mPointTwoPaint.setAntiAlias(true);
        mPointTwoPaint.setStyle(Paint.Style.STROKE);


        // Labels are built from the field defaults of 100, so they exist before the first layout
        // measures them.
        initLeftRightScale();
    }

    private void initLeftRightScale() {
        // Each of the six labels is index times a fifth of the maximum; with the default 100 the
        // left side reads 0.0% to 100.0% in steps of 20.0% and the right side 0.0 to 100.0, as
        // float concatenation keeps one decimal.
        float leftValue = mLeftMaxValue / yNumber;
        for (int i = 0; i < mLeftScaleValues.length; i++) {
            mLeftScaleValues[i] = i * leftValue + "%";
        }
        float rightValue = mRightMaxValue / yNumber;
        for (int i = 0; i < mRightScaleValues.length; i++) {
            mRightScaleValues[i] = String.valueOf(i * rightValue);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height follow the same rule, so a dimension left unspecified gets 320dp.
        int width = measureHeight(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * EXACTLY and AT_MOST both return the parent's size, so wrap_content fills the offered space;
     * only UNSPECIFIED falls back to defalutHeight.
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize; //具体的值和match_parent,填充
                break;
            case MeasureSpec.UNSPECIFIED:
                //默认给定值
                result = defalutHeight;
                break;
            case MeasureSpec.AT_MOST:
                result = specSize; //wrap_content,当前最大值
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Half the pixel height of the tallest date label, set in getOriginXY; it leaves room above
     * the axis top and places the date baseline. The int division drops a half pixel.
     */
    private float mOffsetHeight;

    /**
     * 原点坐标
     */
    private float[] getOriginXY() {
        // The origin comes from measured text: x is the widest left label plus 3dp, and y leaves
        // room under the axis for the dates. It also stores mRightScaleWidth and mOffsetHeight,
        // which onLayout reads right after this call.
        float[] xyValue = new float[2];
        xyValue[0] = DensityUtil.dip2px(getContext(), 10);
        xyValue[1] = mHeight - DensityUtil.dip2px(getContext(), 10);
        // Starting from the maximum's own text, the longest label string wins; with default labels
        // that is 100.0% at six characters. Character count stands in for drawn width.
        String text = mLeftMaxValue+"";
        for (int i = 0; i < mLeftScaleValues.length; i++) {
            if (text.length() < mLeftScaleValues[i].length()) {
                text = mLeftScaleValues[i];
            }
        }
        Rect bound = new Rect();
        yPaint.getTextBounds(text, 0, text.length(), bound);
        int textWidth = bound.width();
        xyValue[0] = textWidth + DensityUtil.dip2px(getContext(), 3);

        String rText = mRightMaxValue+"";
        for (int i = 0; i < mRightScaleValues.length; i++) {
            if (rText.length() < mRightScaleValues[i].length()) {
                rText = mRightScaleValues[i];
            }
        }
        Rect rBound = new Rect();
        yPaint.getTextBounds(rText, 0, rText.length(), rBound);
        mRightScaleWidth = rBound.width();

        // A five-character sample gives a measured height even before any data arrives; any longer
        // date replaces it.
        String testText = "08/08";
        if (sourceList != null && sourceList.size() > 0) {
            for (int i = 0; i < sourceList.size(); i++) {
                String test_time = sourceList.get(i).getDate();
                if (testText.length() < test_time.length()) {
                    testText = test_time;
                }
            }
        }

        Rect testBound = new Rect();
        xPaint.getTextBounds(testText, 0, testText.length(), testBound);
        int textHeight = testBound.height();

        // Example at density 3 (5dp = 15px): with a 30px date height on a 1000px view, the x axis
        // sits at 1000 - 30 - 30 = 940.
        xyValue[1] = mHeight - textHeight - DensityUtil.dip2px(getContext(), 5) * 2;
        mOffsetHeight = textHeight / 2;

        return xyValue;
    }

    /**
     * Pixels per unit on each axis, recomputed in onLayout and in setLeftAndRightMaxScale.
     */
    private float mRightUnitY;
    private float mLeftUnitY;
    /**
     * Pixel width of the longest right label, reserved to the right of the plot.
     */
    private int mRightScaleWidth;
    /**
     * Axis maxima; they divide the axis height, so they must be non-zero for finite units.
     */
    private float mLeftMaxValue = 100;
    private float mRightMaxValue = 100;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // All geometry is recomputed on every layout pass from the current size, the label texts
        // and the record count.
        mWidth = getWidth();
        mHeight = getHeight();
        float[] mOrigin = getOriginXY();
        mOriginX = mOrigin[0];
        mOriginY = mOrigin[1];
        // The plot runs from the origin to the right label column, less a 10dp margin.
        mAxisWidth = mWidth - mOriginX - mRightScaleWidth - DensityUtil.dip2px(getContext(), 10);

        mAxisHeight = mOriginY - mOffsetHeight - DensityUtil.dip2px(getContext(), 2);
        mIterval = (mAxisWidth - DensityUtil.dip2px(getContext(), 2) * 5) / 16f;
        mYItemHeight = mAxisHeight / yNumber;
        /**
         * 设置左右偏移
         */
        boundLeft = 0;
        boundRight = 0;
        // With five or fewer records both limits stay 0, so nothing scrolls. Beyond five,
        // boundRight is a negative limit; for eight records, I = 18.75 and 2dp = 6 it is -(168.75
        // + 300 + 8 + 6 - 281.25) = -201.5, so mOffsetX runs from -201.5 to 0.
        if (sourceList != null && sourceList.size() > 0 && sourceList.size() > 5) {
            boundRight = (mIterval * (sourceList.size() + 1) + mIterval * 2 * sourceList.size() + sourceList.size() + DensityUtil.dip2px(getContext(), 2) - mIterval * 15) * -1;
        }
        // Multiplied by record values in the drawing methods to get heights above the origin.
        mLeftUnitY = mAxisHeight / mLeftMaxValue;
        mRightUnitY = mAxisHeight / mRightMaxValue;
        super.onLayout(changed, left, top, right, bottom);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cleared here because drawChart only appends to the paths.
        mLineOnePath.reset();
        mLineTwoPath.reset();
        drawBg(canvas);

        // With no records, only the grid and axis labels are drawn.
        if (sourceList == null || sourceList.size() == 0) {
            return;
        }

        // What follows goes into an offscreen layer over the whole view, so the CLEAR rectangles
        // below erase only what this frame added, not the grid and labels already on the canvas.
        int saveLayer = canvas.saveLayer(0, 0, mWidth, mHeight, null, Canvas.ALL_SAVE_FLAG);
        drawTime(canvas);

        /**
         * 这个区域的绘制不能超出Y轴
         */
        int chartlayer = canvas.saveLayer(mOriginX, 0, mOriginX + mAxisWidth, mHeight, null, Canvas.ALL_SAVE_FLAG);
        // Bars and curves go into a second layer limited to the plot's x range, so content
        // scrolled past either axis is cut off.
        drawChart(canvas);

        // After the tooltip, the strip below the x axis is cleared. This removes the parts of
        // rounded bar caps that dip under the origin when a value is less than half a unit high.
        drawClickRect(canvas);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        RectF rectF = new RectF(mOriginX, mOriginY, mOriginX + mAxisWidth, mHeight);
        canvas.drawRect(rectF, bgPaint);
        canvas.restoreToCount(chartlayer);
        // Reset because bgPaint draws the grid lines in drawBg on the next frame.
        bgPaint.setXfermode(null);

        /**
         * 绘制点的区域超出两边的Y轴了，所以重新绘制
         */
        drawPoint(canvas);

        /**
         * 后绘制 显示一个正常的
         */
        drawClickRect(canvas);

        // Clearing both side margins in the outer layer hides dates, points and tooltip parts
        // scrolled past the axes, while the axis labels drawn before the layer stay visible.
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        RectF rectFLeft = new RectF(0, 0, mOriginX, mHeight);
        canvas.drawRect(rectFLeft, bgPaint);
        RectF rectFRight = new RectF(mOriginX + mAxisWidth, 0, mWidth, mHeight);
        canvas.drawRect(rectFRight, bgPaint);
        bgPaint.setXfermode(null);
        canvas.restoreToCount(saveLayer);
    }

    /**
     * Draws the selected record's tooltip: a vertical guide at its scrolled x, then a translucent
     * box with the date and four label and value rows, each led by a colored marker. The current
     * mOffsetX is added to the stored x, as in the touch hit test.
     */
    private void drawClickRect(Canvas canvas) {
        if (isClickPoint) {
            float clickX = currentClickPoint.getX();
            float x = clickX + mOffsetX;
            float y = currentClickPoint.getY();

            ServiceDataBean.StatisticsBean.ListBean listBean = (ServiceDataBean.StatisticsBean.ListBean) currentClickPoint.getV();
            String time = listBean.getYear() + "/" + listBean.getDate();

            Paint bgRect = new Paint();
            bgRect.setAntiAlias(true);
            bgRect.setStyle(Paint.Style.STROKE);
            bgRect.setColor(getContext().getResources().getColor(R.color.color_hide));

            Paint valuePaint = new Paint();
            valuePaint.setAntiAlias(true);
            valuePaint.setColor(getContext().getResources().getColor(R.color.color_black));
            valuePaint.setTextSize(DensityUtil.dip2px(getContext(), 14));

            Paint timePaint = new Paint();
            timePaint.setAntiAlias(true);
            timePaint.setColor(getContext().getResources().getColor(R.color.color_black));
            timePaint.setTextSize(DensityUtil.dip2px(getContext(), 16));

            Paint helpPaint = new Paint();
            helpPaint.setAntiAlias(true);
            helpPaint.setStrokeWidth(10);

            /**
             * 这个是绘制点上方辅助线
             */
            canvas.drawLine(x, mOriginY, x, mOriginY - mAxisHeight, bgRect);

            int paddingSize = DensityUtil.dip2px(getContext(), 10);

            int paddingWidth = DensityUtil.dip2px(getContext(), 10);
            int paddingHeight = DensityUtil.dip2px(getContext(), 10);
            int rectWidth = 0;
            int rectHeight = 0;

            int textWidth = 0;

            /**
             * 选择一个最大的文字显示
             */
            String maxStr = "";
            // The longest of the four type labels by character count sets the label column width;
            // ties keep the earlier label.
            for (int i = 0; i < typeStr.length; i++) {
                if (maxStr.length() < typeStr[i].length()) {
                    maxStr = typeStr[i];
                }
            }

            Rect textMaxBound = new Rect();
            valuePaint.getTextBounds(maxStr, 0, maxStr.length(), textMaxBound);
            textWidth = textMaxBound.width();
            int textMaxHeight = textMaxBound.height();

            int circleSize = textMaxHeight;


            // Rates get two decimals and counts are cut to whole numbers, e.g. "12.0" becomes 12;
            // a null or non-numeric field throws here while drawing.
            String totalRepliesRate = listBean.getTotalRepliesRate();
            totalRepliesRate = String.format("%.2f", Double.valueOf(totalRepliesRate));
            String badComnentRate = listBean.getBadComnentRate();
            badComnentRate = String.format("%.2f", Double.valueOf(badComnentRate));
            String totalCommentCount = listBean.getTotalCommentCount();
            int comment = Double.valueOf(totalCommentCount).intValue();
            totalCommentCount = comment + "";
            String badCommentCount = listBean.getBadCommentCount();
            int bad = Double.valueOf(badCommentCount).intValue();
            badCommentCount = bad + "";

            String[] valueStr = new String[]{totalRepliesRate + "%", badComnentRate + "%", totalCommentCount, badCommentCount};

            String maxValueStr = "";
            for (int i = 0; i < valueStr.length; i++) {
                if (maxValueStr.length() < valueStr[i].length()) {
                    maxValueStr = valueStr[i];
                }
            }

            Rect testBound = new Rect();
            valuePaint.getTextBounds(maxValueStr, 0, maxValueStr.length(), testBound);
            int valueWidth = testBound.width();
            // Height holds the date row and four value rows of label height plus seven paddings;
            // at density 3 with a 30px label that is 150 + 210 = 360px. Width adds the marker,
            // four paddings and both text columns.
            rectHeight = textMaxHeight * 5 + paddingHeight * 4 + paddingSize * 3;//4行数值加1行时间
            rectWidth = circleSize + paddingSize * 2 + paddingWidth * 2 + textWidth + valueWidth;


            // Points left of the plot centre plus one unit get the box on their right, the rest on
            // their left, unless the box is wider than the origin plus half the axis, which forces
            // the right side.
            boolean isShow = false;//true在右边,false在左边
            if ((x < (mOriginX + (mAxisWidth / 2) + mIterval))) {
                isShow = true;
            }

            boolean isOutZone = false;//true时提示框宽度超过一半，显示在右边

            if (rectWidth > ((mOriginX + (mAxisWidth / 2)))) {
                isOutZone = true;
            }


            // When the gap from the point down to the axis is no larger than the box, the box
            // rests on the x axis; otherwise its top starts at the point's y.
            boolean bottomRect = false;
            if ((mOriginY - y) <= rectHeight) {
                bottomRect = true;
            } else {
                bottomRect = false;
            }

            RectF bg;

            // The box starts half a marker size away from the guide line, on the chosen side.
            if (isOutZone || isShow) {
                bg = new RectF(x + circleSize / 2f, bottomRect ? mOriginY - rectHeight : y, x + rectWidth + circleSize / 2f, bottomRect ? mOriginY : y + rectHeight);
            } else {
                bg = new RectF(x - (rectWidth + circleSize / 2f), bottomRect ? mOriginY - rectHeight : y, x - circleSize / 2f, bottomRect ? mOriginY : y + rectHeight);
            }


            // The paint that drew the guide is reused, now filled with translucent white.
            bgRect.setColor(Color.parseColor("#ddFFFFFF"));
            bgRect.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawRect(bg, bgRect);

            // The date baseline sits two paddings below the box top.
            canvas.drawText(time, bg.left + paddingSize, bg.top + paddingSize * 2, timePaint);

            float circleXY = circleSize / 2f;
            helpPaint.setColor(getContext().getResources().getColor(R.color.color_yellow_light));
            helpPaint.setStyle(Paint.Style.STROKE);

            // Marker k (1 to 4) is centred at top + two paddings + k * (size + padding); the two
            // rate rows get hollow rings and the two count rows filled dots, like the lines and
            // bars.
            canvas.drawCircle(bg.left + paddingSize + circleXY, bg.top + paddingSize * 2 + circleSize + paddingHeight, circleXY, helpPaint);
            helpPaint.setColor(getContext().getResources().getColor(R.color.color_pink));
            helpPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(bg.left + paddingSize + circleXY, bg.top + paddingSize * 2 + circleSize * 2 + paddingHeight * 2, circleXY, helpPaint);
            helpPaint.setColor(getContext().getResources().getColor(R.color.color_green));
            helpPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawCircle(bg.left + paddingSize + circleXY, bg.top + paddingSize * 2 + circleSize * 3 + paddingHeight * 3, circleXY, helpPaint);
            helpPaint.setColor(getContext().getResources().getColor(R.color.color_light_theme));
            helpPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawCircle(bg.left + paddingSize + circleXY, bg.top + paddingSize * 2 + circleSize * 4 + paddingHeight * 4, circleXY, helpPaint);


            float startX = bg.left + paddingSize + circleSize;

            for (int i = 0; i < typeStr.length; i++) {
                // Each baseline is half a label height below its marker centre, which centres the
                // row on the marker; values start after the widest label plus two paddings.
                canvas.drawText(typeStr[i], startX + paddingWidth, bg.top + paddingSize * 2 + (i+1) * circleSize + (i+1) * paddingHeight + circleSize / 2, valuePaint);
                canvas.drawText(valueStr[i], startX + paddingWidth *2 + textWidth, bg.top + paddingSize * 2 + (i+1) * circleSize + (i+1) * paddingHeight + circleSize / 2, valuePaint);
            }

        }
    }


    /**
     * Touch-down x, the start of the current drag.
     */
    private float startX;
    /**
     * Scroll limits for mOffsetX set in onLayout; boundLeft is always 0 and boundRight is the
     * lower limit.
     */
    private float boundRight;
    private float boundLeft;
    /**
     * True from setData until the next chart draw, which rebuilds dataPointList once.
     */
    private boolean isFristSet;
    /**
     * Horizontal scroll added to every record's x; negative values move the content left.
     */
    private float mOffsetX;
    /**
     * Offset committed at the end of the last drag; each move adds its delta to it.
     */
    private float mCurrentOffsetX;

    /**
     * Each rate gets a white disc of radius 5dp with a 2.5dp ring in its line color, at the first
     * bar's left edge plus one unit plus half of 2.5dp. Drawn outside the clipped layer, the rings
     * are trimmed only by the margin clear in onDraw.
     */
    private void drawPoint(Canvas canvas) {
        for (int i = 0; i < sourceList.size(); i++) {
            float totalRepliesRate = Float.parseFloat(sourceList.get(i).getTotalRepliesRate());
            float badComnentRate = Float.parseFloat(sourceList.get(i).getBadComnentRate());
            float cx = mOffsetX + mOriginX + (i + 1) * mIterval + i * mIterval + (mIterval + DensityUtil.dip2px(getContext(), 2)) * i + mIterval + DensityUtil.dip2px(getContext(), 2.5f) / 2f;
            // Both rates use the left unit: with a 300px axis and a maximum of 100, a 40% rate
            // sits 120px above the origin.
            float cy1 = mOriginY - totalRepliesRate * mLeftUnitY;
            float cy2 = mOriginY - badComnentRate * mLeftUnitY;
            mPointOnePaint.setColor(Color.WHITE);
            mPointOnePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy1, DensityUtil.dip2px(getContext(), 5), mPointOnePaint);
            mPointOnePaint.setColor(getContext().getResources().getColor(R.color.color_yellow));
            mPointOnePaint.setStyle(Paint.Style.STROKE);
            mPointOnePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 2.5f));
            canvas.drawCircle(cx, cy1, DensityUtil.dip2px(getContext(), 5), mPointOnePaint);


            mPointTwoPaint.setColor(Color.WHITE);
            mPointTwoPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy2, DensityUtil.dip2px(getContext(), 5), mPointTwoPaint);
            mPointTwoPaint.setColor(getContext().getResources().getColor(R.color.color_pink));
            mPointTwoPaint.setStyle(Paint.Style.STROKE);
            mPointTwoPaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 2.5f));
            canvas.drawCircle(cx, cy2, DensityUtil.dip2px(getContext(), 5), mPointTwoPaint);
        }
    }

    /**
     * Draws six grid lines a fifth of the axis height apart and both vertical axes. Left labels
     * are right-aligned 3dp left of the origin and right labels left-aligned 3dp past the right
     * axis, each lowered by half its height to centre it on its line.
     */
    private void drawBg(Canvas canvas) {
        for (int i = 0; i < yNumber + 1; i++) {
            canvas.drawLine(mOriginX, mOriginY - i * mYItemHeight, mOriginX + mAxisWidth, mOriginY - i * mYItemHeight, bgPaint);
        }
        canvas.drawLine(mOriginX, mOriginY, mOriginX, mOriginY - mAxisHeight, bgPaint);
        canvas.drawLine(mOriginX + mAxisWidth, mOriginY, mOriginX + mAxisWidth, mOriginY - mAxisHeight, bgPaint);

        for (int i = 0; i < mLeftScaleValues.length; i++) {
            String text = mLeftScaleValues[i];
            Rect bound = new Rect();
            yPaint.setTextAlign(Paint.Align.RIGHT);
            yPaint.getTextBounds(text, 0, text.length(), bound);
            int textHeight = bound.height() / 2;
            canvas.drawText(text, mOriginX - DensityUtil.dip2px(getContext(), 3), mOriginY - i * mYItemHeight + textHeight, yPaint);
        }

        for (int i = 0; i < mRightScaleValues.length; i++) {
            String text = mRightScaleValues[i];

            Rect bound = new Rect();

            yPaint.setTextAlign(Paint.Align.LEFT);
            yPaint.getTextBounds(text, 0, text.length(), bound);
            int textHeight = bound.height() / 2;
            canvas.drawText(text, mOriginX + mAxisWidth + DensityUtil.dip2px(getContext(), 3), mOriginY - i * mYItemHeight + textHeight, yPaint);
        }
    }

    /**
     * Tooltip row labels, in the same order as the values built in drawClickRect.
     */
    private String[] typeStr = new String[]{"总回复率", "差评率", "总评论数", "差评数"};

    /**
     * Hit-test positions, one per record in list order, filled by drawChart only on the first draw
     * after setData.
     */
    private List<DataPoint> dataPointList;

    /**
     * 数据映射
     *
     * @param canvas
     */
    private void drawChart(Canvas canvas) {
        // The previous record's line vertex, the start of each curve segment.
        float lastCx = 0;
        float lastCy1 = 0;
        float lastCy2 = 0;

        // Bars get a 1px stroke on top of their fill.
        float stroke = 1;
        valueOnePaint.setStrokeWidth(stroke);
        valueTwoPaint.setStrokeWidth(stroke);
        for (int i = 0; i < sourceList.size(); i++) {
            /**
             * 这里直接写你后台返回的，注意不要为空
             */
            float count1 = Float.parseFloat(sourceList.get(i).getTotalCommentCount());
            float count2 = Float.parseFloat(sourceList.get(i).getBadCommentCount());
            float count3 = Float.parseFloat(sourceList.get(i).getTotalRepliesRate());
            float count4 = Float.parseFloat(sourceList.get(i).getBadComnentRate());

            // The hit point x is the record's point x; its y is the largest of the four values
            // scaled by the unit of the axis with the larger maximum.
            if (isFristSet) {
                float cx = mOffsetX + mOriginX + (i + 1) * mIterval + i * mIterval + (mIterval + DensityUtil.dip2px(getContext(), 2)) * i + mIterval + DensityUtil.dip2px(getContext(), 2.5f) / 2f;
                /**
                 * 这个是根据最大值拿单位比例
                 */
                float maxUnit;
                // Equal maxima pick the left unit.
                if (Math.max(mLeftMaxValue, mRightMaxValue) == mLeftMaxValue) {
                    maxUnit = mLeftUnitY;
                } else {
                    maxUnit = mRightUnitY;
                }
                float cy = mOriginY - Math.max(count1, Math.max(count2, Math.max(count3, count4))) * maxUnit;
                dataPointList.add(new DataPoint(cx, cy, sourceList.get(i), 0));
            }

            // Record i's first bar starts at originX + offset + I + i*(3I + 2dp) and is one unit
            // wide; the second starts 2dp after its right edge.
            float left1 = mOffsetX + mOriginX + (i + 1) * mIterval + i * mIterval + (mIterval + DensityUtil.dip2px(getContext(), 2)) * i;
            // The first bar shows the bad comment count on the right axis. Its rectangle stops
            // half a unit below the value, so the cap, one unit across and centred on the
            // rectangle top, peaks exactly at the value.
            float top1 = mOriginY - count2 * mRightUnitY + mIterval / 2;
            float right1 = left1 + mIterval;
            float bottom1 = mOriginY;

            RectF rectLeft = new RectF(left1, top1, right1, bottom1);
            canvas.drawRect(rectLeft, valueOnePaint);

            float left2 = mOffsetX + mOriginX + (i + 1) * mIterval + i * mIterval + (mIterval + DensityUtil.dip2px(getContext(), 2)) * (i + 1);
            // The second bar shows the total comment count the same way.
            float top2 = mOriginY - count1 * mRightUnitY + mIterval / 2;
            float right2 = left2 + mIterval;
            float bottom2 = mOriginY;
            RectF rectRight = new RectF(left2, top2, right2, bottom2);
            canvas.drawRect(rectRight, valueTwoPaint);

            RectF arcRectLeft = new RectF(left1, top1 - mIterval / 2, right1, top1 + mIterval / 2);
            // A 180 degree sweep from 180 draws the upper half of the oval, filled to its centre,
            // as a rounded cap.
            canvas.drawArc(arcRectLeft, 180, 180, true, valueOnePaint);
            RectF arcRectRight = new RectF(left2, top2 - mIterval / 2, right2, top2 + mIterval / 2);
            canvas.drawArc(arcRectRight, 180, 180, true, valueTwoPaint);

            // Line vertices sit 2.5dp past the first bar's right edge.
            float cx = rectLeft.left + mIterval + DensityUtil.dip2px(getContext(), 2.5f);

            float cy1 = mOriginY - count3 * mLeftUnitY;
            float cy2 = mOriginY - count4 * mLeftUnitY;

            // The first record starts each path; later ones add a cubic segment.
            if (i == 0) {
                mLineOnePath.moveTo(cx, cy1);
                mLineTwoPath.moveTo(cx, cy2);
            } else {
                PointF p1 = new PointF();
                PointF p2 = new PointF();

                // Both control points sit at the horizontal midpoint, one at the previous height
                // and one at the new height, so each segment leaves and enters its vertices level
                // and stays between the two heights.
                p1.x = (lastCx + cx) / 2;
                p1.y = lastCy1;
                p2.x = p1.x;
                p2.y = cy1;
                mLineOnePath.cubicTo(p1.x, p1.y, p2.x, p2.y, cx, cy1);

                p1.x = (lastCx + cx) / 2;
                p1.y = lastCy2;
                p2.x = p1.x;
                p2.y = cy2;
                mLineTwoPath.cubicTo(p1.x, p1.y, p2.x, p2.y, cx, cy2);
            }
            lastCx = cx;
            lastCy1 = cy1;
            lastCy2 = cy2;

        }
        /**
         * 绘制折线，只绘制一次
         */
        canvas.drawPath(mLineOnePath, mLineOnePaint);
        canvas.drawPath(mLineTwoPath, mLineTwoPaint);
        // Clearing the flag keeps later frames from adding duplicate hit points.
        isFristSet = false;
    }

    /**
     * Each date is centred on the first bar's left edge plus one unit plus 2.5dp, with its
     * baseline a quarter of the date height above the view bottom.
     */
    private void drawTime(Canvas canvas) {
        for (int i = 0; i < sourceList.size(); i++) {
            String text = sourceList.get(i).getDate();
            float cx = mOffsetX + mOriginX + (i + 1) * mIterval + i * mIterval + (mIterval + DensityUtil.dip2px(getContext(), 2)) * i + mIterval + DensityUtil.dip2px(getContext(), 2.5f);
            Rect bound = new Rect();
            xPaint.getTextBounds(text, 0, text.length(), bound);
            int textWidth = bound.width() / 2;

            canvas.drawText(text, cx - textWidth, mHeight - mOffsetHeight / 2, xPaint);
        }

    }


    private boolean isClickPoint;
    private DataPoint currentClickPoint;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN both hit-tests and starts a drag; returning true keeps the move and up
        // events coming here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                float startY = event.getY();
                isClickPoint = false;
                for (int i = 0; i < dataPointList.size(); i++) {
                    DataPoint dataPoint = dataPointList.get(i);
                    // A record is hit when the touch is within two units of its scrolled x and
                    // between the axis top and the origin; the first match in list order wins.
                    // With I = 18.75px that is 37.5px either side, and a miss hides the tooltip.
                    if (Math.abs(dataPoint.getX() + mOffsetX - startX) < mIterval * 2 && (mOriginY - mAxisHeight) <= startY && startY <= mOriginY) {
                        isClickPoint = true;
                        currentClickPoint = dataPoint;
                        break;
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                float endX = event.getX();
                float deltaX = endX - startX;
                // The offset is the committed one plus the total movement since touch-down, then
                // clamped.
                mOffsetX = mCurrentOffsetX + deltaX;
                comfirmBound();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                comfirmBound();
                // Committing the clamped offset lets the next drag continue from here.
                mCurrentOffsetX = mOffsetX;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Clamps mOffsetX into [boundRight, boundLeft]; with boundRight = -201.5, a drag to -250 stops
     * at -201.5 and any positive offset returns to 0.
     */
    private void comfirmBound() {
        if (mOffsetX < boundRight) {
            mOffsetX = boundRight;
        } else if (mOffsetX > boundLeft) {
            mOffsetX = boundLeft;
        }
    }

    /**
     * Replaces the records and restarts unscrolled with nothing selected. Layout is requested in
     * both branches because the origin, date height and scroll limit depend on the records, and
     * isFristSet makes the next chart draw rebuild the hit list cleared here. Later additions or
     * removals in the caller's list are not seen.
     */
    public void setData(List<ServiceDataBean.StatisticsBean.ListBean> data) {
        mOffsetX = 0;
        mCurrentOffsetX = 0;
        isClickPoint = false;
        isFristSet = true;
        if (sourceList == null) {
            sourceList = new ArrayList<>();
        }
        dataPointList.clear();
        sourceList.clear();
        if (data != null && data.size() != 0) {
            sourceList.addAll(data);
            requestLayout();
        } else {
            requestLayout();
        }
        invalidate();
    }

    /**
     * Sets the maxima and rebuilds the labels. Units are updated now from the current axis height,
     * and the requested layout then recomputes the origin for the new label widths and the units
     * again.
     */
    public void setLeftAndRightMaxScale(float leftMaxScale, float rightMaxScale) {
        mLeftMaxValue = leftMaxScale;
        mRightMaxValue = rightMaxScale;
        initLeftRightScale();
        mLeftUnitY = mAxisHeight / mLeftMaxValue;
        mRightUnitY = mAxisHeight / mRightMaxValue;
        requestLayout();
        invalidate();
    }
}
