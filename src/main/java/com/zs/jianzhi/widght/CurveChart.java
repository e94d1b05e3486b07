/*
 * Draws a horizontally scrollable chart of one or more smoothed curves over a gridded value scale,
 * with time labels below and a tooltip for a tapped column. setData stores the entries. onLayout
 * then derives the plot origin from label sizes, the column spacing (a seventh of the axis width),
 * pixels per value and the scroll limit. onDraw paints the grid directly, then draws fills,
 * curves, markers and the tooltip in an offscreen layer and clears the strips beside the plot.
 * Touch handling shifts mOffsetX, which every drawing method adds to x, and selects among
 * DataPoints that savePoint records on the first draw after setData.
 */
package com.zs.jianzhi.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zs.jianzhi.R;
import com.zs.jianzhi.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Each CurveChartBean supplies one column, and values[k] of every bean belongs to curve k. The
 * first bean's value count sets mLineCount, and colors, legend strings and gradient colors are
 * indexed by the same k.
 */
public class CurveChart extends View {
    private final String TAG = "CurveChart";
    //宽高
    private float mWidth;
    private float mHeight;
    //默认高度
    private int defalutHeight;
    //X边界
    private float mOriginX;
    //Y边界
    private float mOriginY;
    //Y边界偏移量
    private float mOffsetHeight;
    //X坐标轴宽度
    private float mAxisWidth;
    //Y坐标轴高度
    private float mAxisHeight;
    //每个x item的宽度
    private float mIterval;
    //每个y item的高度
    private float mYItemHeight;

    //y轴显示的文字
    private int yNumber = 8;
    private String[] testYString = new String[5];

    /**
     * Value range mapped onto the axis height; onLayout and the range setters turn it into
     * mYItemUnit, the pixels per value unit.
     */
    private float mMaxValues = 120;
    private float mMinValues = 0;
    // 左y y轴单位，如 %
    private String leftScaleUnit = "";
    //右y y轴单位
    private String rightScaleUnit = "";
    //数据源
    private List<CurveChartBean> sourceList = new ArrayList<>();
    //渐变色
    private int[] mGradientColor;
    //画笔
    private Paint bgPaint;
    private Paint yPaint;
    private Paint xPaint;
    private Paint pathPaint;
    private Paint pointPaint;
    private Paint shaderPaint;
    private Paint clickLinePaint;
    private Paint clickTitlePaint;
    private Paint clickValuePaint;

    //圆点坐标集合
    private List<DataPoint> dataPointList;
    //路径
    private Path path;
    //渐变框体
    private Path mShaderPath;
    //滑动距离
    private float mOffsetX;
    //记录最终滑动位于左右
    private float mCurrentOffsetX;

    /**
     * Per-curve stroke and marker colors, indexed like values[]; set by setData, setDefalultColor
     * or setColors.
     */
    private int[] colors;
    /**
     * Legend titles shown in the tooltip; the tooltip loops over this array and reads colors[i]
     * and values[i] for each entry.
     */
    private String[] lengendStr;

    //左右边界
    private float boundLeft, boundRight;
    //线条的条数 (根据设置的数据class 取得)
    private int mLineCount;
    /**
     * X of the finger at ACTION_DOWN; each ACTION_MOVE measures the drag from here and adds it to
     * mCurrentOffsetX.
     */
    private float startX;
    //有数据的第一次渲染
    private boolean isFristSet;

    //点击提示框的相关类
    private int mClickLineColor;
    private int mClickBgColor;
    //是否在显示提示框
    private boolean isClickPoint;
    //是否显示渐变色
    private boolean isGradient;
    /**
     * Column picked by the last ACTION_DOWN; only read while isClickPoint is true.
     */
    private DataPoint currentClickPoint;


    public CurveChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    public CurveChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    /**
     * Only allocates paints and paths and fills the default scale labels; all geometry waits for
     * onLayout because it needs the measured size.
     */
    private void initView(Context context, AttributeSet attrs) {
        // Size used when the parent leaves the dimension unspecified, see measureHeight.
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

        path = new Path();
        mShaderPath = new Path();
        shaderPaint = new Paint();

        pathPaint = getPathPaint(0);
        pointPaint = getPointPaint();


        initClickPaint();
        initScale();
    }

    /**
     * y轴的尺寸
     * (最大值-最小值)/yNumber 每个轴间差
     */
    private void initScale() {
        // With the defaults 0..120 and yNumber 8, leftUnit is 15, so the labels become 0.0, 30.0,
        // 60.0, 90.0 and 120.0, two grid steps apart to match the (i * 2) spacing in drawBg.
        float leftUnit = (mMaxValues - mMinValues) / yNumber;//每个item中的数值
        for (int i = 0; i < testYString.length; i++) {
            testYString[i] = (i * leftUnit * 2 + mMinValues) + "";
        }
    }


    /**
     * 圆点的画笔
     */
    private Paint getPointPaint() {
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        return mPaint;
    }

    /**
     * 默认的线条样式
     */
    private Paint getPathPaint(int index) {
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        //使用传递过来的颜色 或者主题色
        mPaint.setColor(index == 0 ? getContext().getResources().getColor(R.color.colorAccent) : index);
        mPaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 3));
        return mPaint;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions go through measureHeight, so width and height follow the same rules,
        // including the 320dp fallback.
        setMeasuredDimension(measureHeight(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureHeight(int measureSpec) {
        int defaultSize = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // AT_MOST and EXACTLY both take the full offered size, so wrap_content fills the parent's
        // limit; only UNSPECIFIED uses defalutHeight.
        switch (mode) {
            case MeasureSpec.AT_MOST://未设置确定大小 比如（wrap_content）
                defaultSize = size;
                break;
            case MeasureSpec.EXACTLY://设置了大小 如（100dp 或者 match_parent）
                defaultSize = size;
                break;
            case MeasureSpec.UNSPECIFIED: // 未指定尺寸 默认情况 查看(ViewGroup.getChildMeasureSpec)
                defaultSize = defalutHeight;
                break;
            default:
                break;
        }
        return defaultSize;
    }

    /**
     * 获得x y坐标起始原点的位置
     * 每边的x y轴都考虑偏移量 如(10dp)
     */
    private float[] getOriginXY() {
        //原点(如果需要从y轴坐标原点开始，需要加上左偏移量，同样右边需要)
        float[] originXY = new float[]{DensityUtil.dip2px(getContext(), 10), mHeight - DensityUtil.dip2px(getContext(), 10)};

        // The widest scale label decides how far the plot starts from the left edge; character
        // count picks the candidate string before it is measured in pixels.
        String maxS = "";
        /**
         * 获取最长的y轴字符串 主要是计算左上方最大刻度文字的位置
         * 通过 Rect 测量
         */
        for (int i = 0; i < testYString.length; i++) {
            if (maxS.length() < testYString[i].length()) {
                maxS = testYString[i];
            }
        }
        // Units are included because drawBg prints each label with them.
        maxS = leftScaleUnit + maxS + rightScaleUnit;

        Rect rect = new Rect();
        yPaint.getTextBounds(maxS, 0, maxS.length(), rect);

        // If the widest label measures 40px, origin X becomes 40px + 5dp, so the labels that
        // drawBg right-aligns 3dp left of the origin fit in this margin.
        int w = rect.width();//字符串宽
        /**
         * x坐标x起始坐标就直接加上文字长度即可
         */
        originXY[0] = w + DensityUtil.dip2px(getContext(), 5);

        /**
         * 计算y周得坐标
         */
        String maxY = "08/08";

        // Time labels decide the bottom margin; "08/08" is the minimum sample, so even an empty
        // chart reserves room for a label of that length.
        if (sourceList != null && sourceList.size() > 0) {
            for (int i = 0; i < sourceList.size(); i++) {
                String test_time = sourceList.get(i).getTime();
                if (maxY.length() < test_time.length()) {
                    maxY = test_time;
                }
            }
        }

        Rect xRect = new Rect();
        xPaint.getTextBounds(maxY, 0, maxY.length(), xRect);
        int h = xRect.height();

        // The bottom margin is the label height plus 10dp; half the label height goes to
        // mOffsetHeight, which onLayout also removes from the top and drawTime uses for its
        // baseline.
        originXY[1] = mHeight - h - DensityUtil.dip2px(getContext(), 5) * 2;
        mOffsetHeight = h / 2;
        return originXY;
    }




    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Geometry is recomputed on every layout pass, so requestLayout after new data, units or
        // range refreshes the origin, spacing and scroll limit.
        mWidth = getWidth();
        mHeight = getHeight();

        float[] originXY = getOriginXY();
        mOriginX = originXY[0];
        mOriginY = originXY[1];

        //x坐标 分成7分
        mAxisWidth = mWidth - mOriginX;
        //y坐标 分成8分，在onDraw中 画背景的时候需要
        mAxisHeight = mOriginY - mOffsetHeight - DensityUtil.dip2px(getContext(), 3);
        //每个x item的间隔
        mIterval = mAxisWidth / 7;
        //每个y item的间隔
        mYItemHeight = mAxisHeight / yNumber;

        boundLeft = 0;
        boundRight = 0;
        /**
         * 不是所有数据都能一个屏显示出来时 注意左右边界
         * 比如：现在有一天的数据 就是 sourceList.size()=1   x往右移动的距离应该=0（该内容已经过剧中）
         * mIterval * 1 - mAxisWidth = 0  所以此种情况boundRight应该为0
         */
        if (sourceList != null && sourceList.size() > 0) {
            // Point i sits at (i + 1) * mIterval, so six columns fit before the right border at 7
            // * mIterval. With 10 entries and mIterval 100, boundRight is -(1000 - 600) = -400,
            // which scrolls the last point to mOriginX + 600; six or fewer entries cannot scroll.
            if (sourceList.size() > 6) {
                boundRight = -1 * (mIterval * sourceList.size() - mIterval * 6);
            }
        }

        // Pixels per value unit: with a 400px axis and the range 0..120 each unit is about 3.33px,
        // so a value of 60 lands 200px above mOriginY.
        mYItemUnit = mAxisHeight / (mMaxValues - mMinValues);

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBg(canvas);
        // The grid and scale are drawn even without data; everything after this needs at least one
        // entry.
        if (sourceList == null || sourceList.size() == 0) {
            return;
        }

        // The offscreen layer confines the CLEAR masks below to the curves, points and tooltip,
        // leaving the grid and scale painted earlier untouched.
        int s = canvas.saveLayer(0, 0, mWidth, mHeight, null, Canvas.ALL_SAVE_FLAG);
        // Runs before the tooltip is drawn because touch selection and drawClickRect depend on the
        // DataPoints it records.
        savePoint();
        // All fills come before any curve so a later fill cannot cover an earlier line; each Path
        // is reset because the same objects are reused for every curve.
        for (int i = 0; i < mLineCount; i++) {
            mShaderPath.reset();
            drawGradient(canvas, i);
        }

        for (int i = 0; i < mLineCount; i++) {
            path.reset();
            drawLinePath(canvas, i);
        }
        // Markers and then the tooltip are drawn last so they sit above the curves.
        drawPoint(canvas);
        drawClickRect(canvas);

        bgPaint.setStyle(Paint.Style.FILL);
        // CLEAR erases the layer's pixels in these rectangles, hiding whatever scrolled past the
        // left axis or the right border; the xfermode is removed afterwards because bgPaint also
        // draws the grid.
        bgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        //左边遮罩
        RectF rectFLeft = new RectF(0, 0, mOriginX, mHeight);
        canvas.drawRect(rectFLeft, bgPaint);
        //右边遮罩
        RectF rectFRight = new RectF(mOriginX + mAxisWidth, 0, mWidth, mHeight);
        canvas.drawRect(rectFRight, bgPaint);
        bgPaint.setXfermode(null);

        canvas.restoreToCount(s);
    }

    /**
     * 根据点集 画渐变区域
     * 画完后不能闭口，需要以X轴做直线连接成了
     */
    private void drawGradient(Canvas canvas, int index) {
        // 上一个点
        PointF pointOne = null;
        // Tracks the highest point on screen, the smallest y, as the gradient start; it begins at
        // the origin.
        float mStartY = mOriginY;
        float mStartX = mOriginX;
        float mX = 0;
        float mEndY = 0;

        for (int i = 0; i < sourceList.size(); i++) {
            float[] values = sourceList.get(i).getValues();
            // 点
            PointF pointF = new PointF();
            // Same x and y formulas as drawLinePath and drawPoint, so the fill follows the curve
            // exactly and scrolls with mOffsetX.
            pointF.x = mOffsetX + mOriginX + (i + 1) * mIterval;
            float heightItem = values[index] - mMinValues;
            pointF.y = mOriginY - (heightItem * mYItemUnit);
            if (i == 0) {
                mX = pointF.x;
                mShaderPath.moveTo(pointF.x, pointF.y);
            } else {
                PointF pointThree = new PointF();
                PointF pointFour = new PointF();
                // 三阶贝塞尔曲线的2个控制点
                pointThree.x = pointFour.x = (pointOne.x + pointF.x) / 2;
                pointThree.y = pointOne.y;
                pointFour.y = pointF.y;
                // x，y分别是前一个点的x，y值，
                // x1，y1是之前经过计算所得的第一个控制点的坐标
                // x2，y2是之前经过计算所得的第二个控制点的坐标
                // x3，y3是当前点的x，y值
                // 前两个控制点坐标是相对于前一段的曲线而言的
                // 所以前两个控制点创建的曲线是x，y到x3，y3坐标之间的曲线,
                // 在关键点之间创建S曲线
                mShaderPath.cubicTo(pointThree.x, pointThree.y,
                        pointFour.x, pointFour.y, pointF.x, pointF.y);

                // After the last segment the path drops to the baseline and runs back to the first
                // x, enclosing the area under the curve.
                if (i == sourceList.size() - 1) {
                    mShaderPath.lineTo(pointF.x, mOriginY);
                    mShaderPath.lineTo(mX, mOriginY);
                    mShaderPath.close();
                }
            }

            pointOne = pointF;

            if (pointOne.y < mStartY) {
                mStartY = pointOne.y;
                mStartX = pointOne.x;
            }
            // mEndY ends as the lowest point on screen, the largest y.
            if (pointOne.y >= mEndY) {
                mEndY = pointOne.y;
            }
        }


        // The fill is drawn only after setGradient has turned isGradient on; the path is built
        // either way.
        if (isGradient) {
            //倒影框体
            // 初始化渐变色
            mEndY = mEndY + DensityUtil.dip2px(getContext(), 20);
            if (mEndY > mOriginY) {
                mEndY = mOriginY;
            }
            LinearGradient shader = new LinearGradient(mStartX, mStartY, mStartX, mEndY, mGradientColor[index], Color.TRANSPARENT, Shader.TileMode.CLAMP);
            shaderPaint.setShader(shader);
            canvas.drawPath(mShaderPath, shaderPaint);
        }
    }

    /**
     * 将指定索引的下的max值的点保存
     * 如：点json 索引下的value有三个项，我们只取其中顶点y值最小的(最大值，因为Y轴是朝下) 是最高的值
     */
    private void savePoint() {
        // Records one DataPoint per entry at its unscrolled x and at the y of its largest value;
        // maxValues starts at 0, so an entry whose values are all negative is placed at value 0.
        for (int i = 0; i < sourceList.size(); i++) {
            float[] values = sourceList.get(i).getValues();
            float maxValues = 0;
            for (int j = 0; j < values.length; j++) {
                maxValues = Math.max(maxValues, values[j]);
            }
            // Only on the first draw after setData, so the list uses the layout of that moment;
            // touch code adds mOffsetX to these x values instead of storing scrolled ones.
            if (isFristSet) {
                dataPointList.add(new DataPoint(mOriginX + (i + 1) * mIterval, mOriginY - ((maxValues - mMinValues) * mYItemUnit), sourceList.get(i), 0));
            }
        }
        isFristSet = false;
    }

    /**
     * Defaults for the tooltip line and text; the text sizes set here are overwritten in
     * drawClickRect according to the legend count.
     */
    public void initClickPaint() {
        mClickLineColor = getContext().getResources().getColor(R.color.color_content_nor);
        mClickBgColor = Color.parseColor("#ddFFFFFF");

        clickLinePaint = new Paint();
        clickLinePaint.setAntiAlias(true);
        clickLinePaint.setStyle(Paint.Style.STROKE);

        clickTitlePaint = new Paint();
        clickTitlePaint.setAntiAlias(true);
        clickTitlePaint.setColor(getContext().getResources().getColor(R.color.color_black));
        clickTitlePaint.setTextSize(DensityUtil.dip2px(getContext(), 14));

        clickValuePaint = new Paint();
        clickValuePaint.setAntiAlias(true);
        clickValuePaint.setColor(getContext().getResources().getColor(R.color.color_black));
        clickValuePaint.setTextSize(DensityUtil.dip2px(getContext(), 14));

    }

    private void drawClickRect(Canvas canvas) {

        // currentX includes the scroll offset; it is used for drawing and to choose which side the
        // box goes on. clickX is unscrolled.
        if (isClickPoint) {
            float clickX = currentClickPoint.getX();
            float currentX = clickX + mOffsetX;
            float currentY = currentClickPoint.getY();
            CurveChartBean curveChartBean = (CurveChartBean) currentClickPoint.getV();
            String currentDay = "";

            // The header reads year/time when a year is set, otherwise time alone.
            String year = curveChartBean.getYear();
            if (!TextUtils.isEmpty(year)) {
                currentDay = year + "/" + curveChartBean.getTime();
            } else {
                currentDay = curveChartBean.getTime();
            }

            float[] values = curveChartBean.getValues();

            //先画垂直线条
            clickLinePaint.setColor(mClickLineColor);

            //时间
            Paint currentDayPaint = new Paint();
            currentDayPaint.setAntiAlias(true);
            currentDayPaint.setColor(getContext().getResources().getColor(R.color.color_black));
            //item 多的时候 字体小一点
            if (lengendStr.length > 10) {
                currentDayPaint.setTextSize(DensityUtil.dip2px(getContext(), 12));
                clickTitlePaint.setTextSize(DensityUtil.dip2px(getContext(), 10));
                clickValuePaint.setTextSize(DensityUtil.dip2px(getContext(), 10));

            } else {
                currentDayPaint.setTextSize(DensityUtil.dip2px(getContext(), 16));
                clickTitlePaint.setTextSize(DensityUtil.dip2px(getContext(), 14));
                clickValuePaint.setTextSize(DensityUtil.dip2px(getContext(), 14));
            }

            //图例小圆圈的画笔
            Paint rectPaint = new Paint();
            rectPaint.setAntiAlias(true);
            rectPaint.setStrokeWidth(10);
            // The guide line spans the whole plot height at the point's scrolled x.
            float startY = mOriginY - mAxisHeight;
            float endY = mOriginY;
            /**
             * 默认带出时，线条是Y轴方向对准。如果需要调整到点的范围，只需传入currentX即可
             */
            canvas.drawLine(currentX, endY, currentX, startY, clickLinePaint);
            /**
             * 图注符合数据的 默认展示的 线条数 根据该数做自裂配显示大小
             */
            //Rect矩形边框
            // 包含图形名字
            //row1
            int lineRow1PaddingLeft = DensityUtil.dip2px(getContext(), 10);
            int lineRow1PaddingtTop = DensityUtil.dip2px(getContext(), 10);
            //row2
            int lineRow2Rect = DensityUtil.dip2px(getContext(), 10);
            int lineRow2PaddingLeft = DensityUtil.dip2px(getContext(), 10);
            int lineRow2Interval = DensityUtil.dip2px(getContext(), 10);
            //测量出包含占位最长的 string 用于画Rect的宽度

            //=====测量出占位最长的string  通过Rect===== start
            String maxTitleStr = "2019";
            // The widest title, never narrower than "2019", sets the title column width; on equal
            // length the later string wins.
            for (int i = 0; i < lengendStr.length; i++) {
                if (maxTitleStr.length() <= lengendStr[i].length()) {
                    maxTitleStr = lengendStr[i];
                }

            }
            Rect rectTitle = new Rect();
            clickTitlePaint.getTextBounds(maxTitleStr, 0, maxTitleStr.length(), rectTitle);
            // maxHeight, the title text height, also serves as the legend circle diameter and as
            // each row's height.
            int maxWidth = rectTitle.width();
            int maxHeight = rectTitle.height();
            //=====测量出占位最长的string  通过Rect===== end


            //最高的threholds
            float maxValue = 0;
            // Only used for sizing: the largest value's text width stands in for the width of
            // every value.
            for (int i = 0; i < values.length; i++) {
                maxValue = Math.max(maxValue, values[i]);
            }
            String mStr = maxValue + "";
            //=====测量最高阈值的宽高===== start
            Rect rectValue = new Rect();
            clickValuePaint.getTextBounds(mStr, 0, mStr.length(), rectValue);
            // Box width is circle (maxHeight) + two paddings + title column + two gaps + value
            // column; height is three top paddings + header + one row of maxHeight + 10dp per
            // legend.
            int maxValueWidth = rectValue.width();
            //=====测量最高阈值的宽高===== end

            //显示的宽度
            int wWidth = maxHeight + lineRow1PaddingLeft * 2 + maxWidth + lineRow2Interval * 2 + maxValueWidth;

            //显示的高
            int wHeight = lineRow1PaddingtTop * 3
                    //时间的高度
                    + maxHeight
                    //每个item也有间隔高度 一共 n个
                    + (lengendStr.length) * lineRow2Rect

                    //item的高度
                    + (maxHeight) * (lengendStr.length);
            /**
             * 按点的位置决定提示框画在哪边
             * 点在X轴左半边 或者 信息框宽度超过半个坐标轴 (画在右边)
             * 否则 (画在左边)
             */
            boolean pointLeftTop = false;
            // A point in the left half of the plot puts the box on its right; with mOriginX 40 and
            // mAxisWidth 600 the split is at x = 340.
            if (currentX <= mOriginX + mAxisWidth / 2) {//标线在左边 信息框在右边 x从心点开始 向右
                pointLeftTop = true;
            }

            boolean isToBeRight = false;
            // A box wider than mOriginX plus half the axis also goes on the right, wherever the
            // point is.
            if (wWidth > mOriginX + mAxisWidth / 2) {//信息框宽度超过半个坐标轴(画在右边)
                isToBeRight = true;
            }

            boolean isOverMaxHeight = false;
            // When the space from the point down to the baseline is no larger than the box height,
            // the box is bottom-aligned to the baseline instead of starting at the point.
            if (mOriginY - currentY <= wHeight) {//点下方的高度放不下信息框
                isOverMaxHeight = true;
            }

            RectF rectF = null;
            // Left placement ends the box half a row height left of the guide line; right
            // placement mirrors it.
            if (!isToBeRight && !pointLeftTop) {
                rectF = new RectF(currentX - (wWidth + maxHeight / 2f), isOverMaxHeight ? (mOriginY - (wHeight)) : currentY,
                        currentX - maxHeight / 2f, isOverMaxHeight ? mOriginY : (currentY + (wHeight)));
            } else {
                rectF = new RectF(currentX + maxHeight / 2f, isOverMaxHeight ? mOriginY - (wHeight) : currentY,
                        currentX + (wWidth) + maxHeight / 2f, isOverMaxHeight ? mOriginY : currentY + (wHeight));

            }

            // clickLinePaint doubles as the box fill, so its color and style stay changed; the
            // next call sets the line color again before drawing the guide line.
            clickLinePaint.setColor(mClickBgColor);
            clickLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            //需先画点击消息矩形，点矩形中的颜色图形，和文字 才不会被覆盖
            canvas.drawRect(rectF, clickLinePaint);

            //画日期
            canvas.drawText(currentDay, rectF.left + lineRow1PaddingLeft, rectF.top + lineRow1PaddingtTop * 2, currentDayPaint);


            //文字画在不同的地方

            //circle 图例 半径
            float legendRadius = maxHeight / 2f;
            //画caption
            for (int i = 0; i < lengendStr.length; i++) {

                //画圆 图例
                rectPaint.setColor(colors[i]);
                // Circle centres step down by one row (maxHeight + 10dp) per legend, below the
                // date header.
                rectPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle((rectF.left + lineRow1PaddingLeft + legendRadius), (rectF.top + lineRow1PaddingtTop * 2  + (maxHeight + lineRow2Rect) * (i + 1)), legendRadius, rectPaint);

            }
            //画caption后的文字
            float rectLeft = rectF.left + lineRow1PaddingLeft + maxHeight;
            // Titles and values share each row's baseline, offset by half a row height so the text
            // sits level with its circle.
            for (int i = 0; i < lengendStr.length; i++) {
                //画图形名字
                canvas.drawText(lengendStr[i], rectLeft + lineRow2PaddingLeft, rectF.top + lineRow1PaddingtTop * 2 + (i + 1) * (maxHeight) + (i + 1) * lineRow2Rect + maxHeight / 2, clickTitlePaint);
                //图形对于的threshold
                int showV = Double.valueOf(values[i]).intValue();
                canvas.drawText(showV + "", rectLeft + lineRow2PaddingLeft + maxWidth + lineRow2PaddingLeft, rectF.top + lineRow1PaddingtTop * 2 + (i + 1) * (maxHeight) + (i + 1) * lineRow2Rect + maxHeight / 2, clickValuePaint);
            }
        }


    }

    //画每个数据点
    private void drawPoint(Canvas canvas) {
        for (int i = 0; i < sourceList.size(); i++) {
            // Uses the same x as the curves so markers move with scrolling; one marker per value,
            // colored with colors[j].
            float currentX = mOffsetX + mOriginX + (i + 1) * mIterval;
            //取出点i的多个值
            float[] values = sourceList.get(i).getValues();
            //遍历值画圆点
            for (int j = 0; j < values.length; j++) {
                float currentY = mOriginY - ((values[j] - mMinValues) * mYItemUnit);

                //先填充
                pointPaint.setColor(Color.WHITE);
                pointPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(currentX, currentY, DensityUtil.dip2px(getContext(), 5), pointPaint);
                //画边框
                pointPaint.setColor(colors[j]);
                pointPaint.setStyle(Paint.Style.STROKE);
                pointPaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 2.5f));

                canvas.drawCircle(currentX, currentY, DensityUtil.dip2px(getContext(), 5), pointPaint);

            }
        }


    }

    //y轴画背景
    private void drawBg(Canvas canvas) {
        /**
         * 画中间的横线
         */
        for (int i = 0; i < yNumber + 1; i++) {
            // yNumber + 1 lines: with yNumber 8 there are nine, from the baseline up to mOriginY -
            // mAxisHeight.
            canvas.drawLine(mOriginX, mOriginY - (i * (mYItemHeight)), mOriginX + mAxisWidth, mOriginY - (i * (mYItemHeight)), bgPaint);
        }

        /**
         * 画左边的竖线
         */
        canvas.drawLine(mOriginX, mOriginY, mOriginX, mOriginY - mAxisHeight, bgPaint);
        /**
         * 画右边的竖线
         */
        canvas.drawLine(mOriginX + mAxisWidth, mOriginY, mOriginX + mAxisWidth, mOriginY - mAxisHeight, bgPaint);


        /**
         * 画y轴上的文字
         */
        for (int i = 0; i < testYString.length; i++) {
            String s = leftScaleUnit + testYString[i] + rightScaleUnit;

            Rect rect = new Rect();
            yPaint.setTextAlign(Paint.Align.RIGHT);
            yPaint.getTextBounds(s, 0, s.length(), rect);
            int writeSW = rect.height() / 2;
            canvas.drawText(s, mOriginX - DensityUtil.dip2px(getContext(), 3), mOriginY - (i * 2) * mYItemHeight + writeSW, yPaint);
        }
    }

    /**
     * 画点之间的连线
     * 每次只画一种颜色的图
     * <p>
     * int index 表明取sourceList.value中哪个颜色的线路，为x下的多个颜色线
     */
    private void drawLinePath(Canvas canvas, int index) {
        // 上一个点
        PointF pointOne = null;
        //遍历点
        for (int i = 0; i < sourceList.size(); i++) {
            float[] values = sourceList.get(i).getValues();
            String time = sourceList.get(i).getTime();
            // Time labels are drawn here, inside the layer, so they scroll with the points and are
            // clipped by the side masks.
            drawTime(canvas, i, time);

            PointF pointF = new PointF();
            pointF.x = mOffsetX + mOriginX + (i + 1) * mIterval;

            float heightItem = values[index] - mMinValues;
            pointF.y = mOriginY - (heightItem * mYItemUnit);
            if (i == 0) {
                path.moveTo(pointF.x, pointF.y);
            } else {
                PointF pointThree = new PointF();
                PointF pointFour = new PointF();
                // 三阶贝塞尔曲线的2个控制点
                pointThree.x = pointFour.x = (pointOne.x + pointF.x) / 2;
                pointThree.y = pointOne.y;
                pointFour.y = pointF.y;
                // x，y分别是前一个点的x，y值，
                // x1，y1是之前经过计算所得的第一个控制点的坐标
                // x2，y2是之前经过计算所得的第二个控制点的坐标
                // x3，y3是当前点的x，y值
                // 前两个控制点坐标是相对于前一段的曲线而言的
                // 所以前两个控制点创建的曲线是x，y到x3，y3坐标之间的曲线,
                // 在关键点之间创建S曲线
                path.cubicTo(pointThree.x, pointThree.y,
                        pointFour.x, pointFour.y, pointF.x, pointF.y);

            }

            pointOne = pointF;
        }

        // Each curve takes colors[index] and a 2dp stroke, replacing the 3dp width set in
        // getPathPaint.
        pathPaint.setColor(colors[index]);
        pathPaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 2));
        canvas.drawPath(path, pathPaint);

    }

    /**
     * 画x下面的时间  以点的x坐标为中心
     */
    private void drawTime(Canvas canvas, int i, String time) {
        Rect rect = new Rect();
        xPaint.getTextBounds(time, 0, time.length(), rect);
        int writeSW = rect.width() / 2;
        // Centred on the point's scrolled x by subtracting half the text width; the baseline sits
        // mOffsetHeight / 2 above the bottom edge.
        canvas.drawText(time, mOffsetX + mOriginX + (i + 1) * mIterval - writeSW, mHeight - mOffsetHeight / 2, xPaint);

    }

    /**
     * Pixels per value unit; set in onLayout and in the range setters.
     */
    private float mYItemUnit;

    /**
     * One column of the chart: values holds one number per curve, time is the x label, and the
     * optional year is prefixed to time in the tooltip.
     */
    public static class CurveChartBean {
        public CurveChartBean(float[] values, String time) {
            this.values = values;
            this.time = time;
        }

        private String year;
        private float[] values;
        private String time;

        public String getYear() {
            return year;

        }

        public void setYear(String year) {
            this.year = year;
        }

        public float[] getValues() {
            return values;
        }

        public void setValues(float[] values) {
            this.values = values;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float cY = event.getY();
                startX = x;
                isClickPoint = false;
                // A tap selects the first recorded point whose scrolled x lies within half a
                // column of the finger, and only inside the plot's vertical range; otherwise the
                // tooltip is hidden. With mIterval 100 a tap less than 50px from a column picks
                // it.
                for (int i = 0; i < dataPointList.size(); i++) {
                    DataPoint point = dataPointList.get(i);
                    /**
                     * 此处有个逻辑：根据手指的距离判断所选取的点
                     * 手指移动的x距离（+偏移量mOffsetX） 跟点 x距离的差值 如果绝对值小于点x之间的距离的一半认定为选取了该点
                     */
                    if (Math.abs((point.getX() + mOffsetX - x)) < (mIterval / 2)) {
                        if ((mOriginY - mAxisHeight <= cY) && cY <= mOriginY) {
                            isClickPoint = true;
                            currentClickPoint = point;
                            break;
                        }
                    }
                }

                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:

                float eventX = event.getX();
                // The drag distance is added to the offset saved at the last ACTION_UP, so
                // successive drags accumulate: a saved -100 and a 50px drag right give -50.
                float off = eventX - startX;
                mOffsetX = mCurrentOffsetX + off;
                comfirmBound();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The clamped offset becomes the base for the next drag.
                comfirmBound();
                mCurrentOffsetX = mOffsetX;
                break;
        }

        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }


    /**
     * Clamps mOffsetX into [boundRight, boundLeft]; boundLeft is 0, so the first column never
     * moves right of its start, and boundRight is 0 when six or fewer entries exist.
     */
    private void comfirmBound() {
        if (mOffsetX < boundRight) {//向左移动
            mOffsetX = boundRight;
        } else if (mOffsetX > boundLeft) {//向右移动
            mOffsetX = boundLeft;
        }
    }


    /**=============================public method=============*/

    /**
     * 设置数据集合
     */
    public void setData(List<CurveChartBean> data, int[] paintColor, String[] lengends) {
        // Scrolling, selection and recorded DataPoints are reset so new data starts unscrolled;
        // isFristSet makes the next onDraw rebuild dataPointList.
        mOffsetX = 0;
        mCurrentOffsetX = 0;
        isClickPoint = false;
        isFristSet = true;
        if (this.sourceList == null) { //如果第一次执行
            this.sourceList = new ArrayList<>();
        }
        this.sourceList.clear();//清空数据
        dataPointList.clear();

        // Null or empty data leaves the chart showing only the grid and scale.
        if ((data == null || data.size() == 0)) {
            requestLayout();
            invalidate();
            return;
        }

        this.sourceList.addAll(data);//将数据加到数据集中

        // The first entry fixes how many curves are drawn; every entry is then indexed up to this
        // count.
        int length = sourceList.get(0).getValues().length; //valuse取得是多个数，如果多个值将会在画路径的时候画多个条
        mLineCount = length;


        // Without colors every curve gets colorAccent and the gradient colors are filled too;
        // passed colors leave mGradientColor as it was.
        if (paintColor == null) {
            setDefalultColor(length);
        } else {
            this.colors = paintColor;
        }

        // Missing legends become TYPE0, TYPE1 and so on, one per curve.
        if (lengends == null || lengends.length == 0) {
            setDefalutLengend(length);
        } else {
            this.lengendStr = lengends;
        }
        // Layout is requested because the bottom margin and scroll limit depend on the time labels
        // and the entry count.
        requestLayout();
        invalidate();
    }

    /**
     * Derives the range top from the data: the largest value, at least 0, is raised to the next
     * multiple of 10, adding a full 10 when it already is one. 87 gives 90 and so does 80; the
     * labels then become 0, 22.5, 45, 67.5 and 90.
     */
    private void countMaxYvalue() {
        //取得每个点key下的最值
        float tempmax = 0;
        for (CurveChartBean point : sourceList) {

            float[] values = point.getValues();
            for (int i = 0; i < values.length; i++) {

                tempmax = Math.max(tempmax, values[i]);

            }
        }


        float remainder = tempmax % 10;
        tempmax += 10 - remainder;
        for (int i = 0; i < testYString.length; i++) {
            testYString[i] = (i * (tempmax / yNumber) * 2) + "";
        }

        this.mMaxValues = tempmax;
    }

    /**
     * Scale labels and mYItemUnit are refreshed at once from the current mAxisHeight, then the
     * layout pass recomputes the unit with the new geometry.
     */
    public void setMaxValues(float leftMax) {
        this.mMaxValues = leftMax;
        initScale();//根据最大值和最小值重新设置y阈轴

        //确保重新测量
        mYItemUnit = mAxisHeight / (mMaxValues - mMinValues);
        requestLayout();
        invalidate();

    }

    /**
     * Same refresh as setMaxValues for the lower bound; mMinValues is also subtracted from every
     * value before plotting.
     */
    public void setMinValues(float lefrMin) {
        this.mMinValues = lefrMin;

        initScale();//根据最大值和最小值重新设置y阈轴
        //确保重新测量
        mYItemUnit = mAxisHeight / (mMaxValues - mMinValues);
        requestLayout();
        invalidate();
    }

    /**
     * Left and right units are exclusive: setting one clears the other. Layout is requested
     * because the label width moves mOriginX.
     */
    public void setLeftScaleUnit(String leftScaleUnit) {
        this.leftScaleUnit = leftScaleUnit;
        this.rightScaleUnit = "";
        requestLayout();
    }

    /**
     * Clears the left unit; the new label width changes mOriginX on the next layout.
     */
    public void setRightScaleUnit(String rightScaleUnit) {
        this.rightScaleUnit = rightScaleUnit;
        this.leftScaleUnit = "";
        requestLayout();
    }


    /**
     * Fills colors and mGradientColor with colorAccent, one entry per curve.
     */
    public void setDefalultColor(int length) {
        colors = new int[length];
        mGradientColor = new int[length];
        // 初始化渐变色
        for (int i = 0; i < length; i++) {
            colors[i] = getContext().getResources().getColor(R.color.colorAccent);
            mGradientColor[i] = colors[i];
        }
    }

    public void setDefalutLengend(int length) {//默认图例
        lengendStr = new String[length];
        for (int i = 0; i < length; i++) {
            lengendStr[i] = "TYPE" + i;
        }
    }

    /**
     * setData always replaces colors, either with its argument or with defaults, so this has
     * lasting effect only after setData.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
    }

    /**
     * setData always replaces the legends as well, so this has lasting effect only after setData.
     */
    public void setLegend(String[] strings) {
        lengendStr = strings;
    }

    //开启图形渐变
    public void setGradient(int[] mGradientColor) {
        isGradient = true;
        this.mGradientColor = mGradientColor;
    }

    /**
     * Color of the vertical guide line drawn for a tapped column.
     */
    public void setClickLineColor(int color) {
        mClickLineColor = color;
    }


    /**
     * Sets the fill color of the tooltip box; the grid keeps bgPaint's color.
     */
    public void setBgColor(int currentBgColor) {
        mClickBgColor = currentBgColor;
    }

}
