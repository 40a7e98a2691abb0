// Stand-in for com.patrykandpatrick.vico.views.chart.ChartView (vico "views" 1.x, not served here; vico core
// 1.13.1 is): a View that draws the model set on it with the served core: its chart (a column chart unless
// one is set) between a start axis and a bottom axis, laid out by core's VirtualLayout. It does not scroll,
// zoom, animate or show markers.
package com.patrykandpatrick.vico.views.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.patrykandpatrick.vico.core.DefaultColors
import com.patrykandpatrick.vico.core.DefaultDimens
import com.patrykandpatrick.vico.core.axis.AxisManager
import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.axis.AxisRenderer
import com.patrykandpatrick.vico.core.axis.horizontal.HorizontalAxis
import com.patrykandpatrick.vico.core.axis.vertical.VerticalAxis
import com.patrykandpatrick.vico.core.chart.Chart
import com.patrykandpatrick.vico.core.chart.column.ColumnChart
import com.patrykandpatrick.vico.core.chart.dimensions.MutableHorizontalDimensions
import com.patrykandpatrick.vico.core.chart.draw.chartDrawContext
import com.patrykandpatrick.vico.core.chart.layout.HorizontalLayout
import com.patrykandpatrick.vico.core.chart.values.ChartValuesManager
import com.patrykandpatrick.vico.core.component.shape.LineComponent
import com.patrykandpatrick.vico.core.component.shape.Shapes
import com.patrykandpatrick.vico.core.component.text.textComponent
import com.patrykandpatrick.vico.core.context.MutableMeasureContext
import com.patrykandpatrick.vico.core.entry.ChartEntryModel
import com.patrykandpatrick.vico.core.layout.VirtualLayout

class ChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val colors = DefaultColors.Light
    private val axisManager = AxisManager()
    private val virtualLayout = VirtualLayout(axisManager)
    private val chartValuesManager = ChartValuesManager()
    private val horizontalDimensions = MutableHorizontalDimensions()
    private val contentBounds = RectF()
    private val measureContext = MutableMeasureContext(
        canvasBounds = RectF(),
        density = resources.displayMetrics.density,
        isLtr = layoutDirection == LAYOUT_DIRECTION_LTR,
        isHorizontalScrollEnabled = false,
        horizontalLayout = HorizontalLayout.Segmented(),
        spToPx = { sp -> sp * resources.displayMetrics.scaledDensity },
        chartValuesProvider = chartValuesManager,
    )
    private var model: ChartEntryModel? = null

    /** Kept for the callers; the chart has no zoom gestures and is always drawn at scale 1. */
    var zoomEnabled: Boolean = true

    var startAxis: AxisRenderer<AxisPosition.Vertical.Start>?
        get() = axisManager.startAxis
        set(value) {
            axisManager.startAxis = value
            invalidate()
        }

    var bottomAxis: AxisRenderer<AxisPosition.Horizontal.Bottom>?
        get() = axisManager.bottomAxis
        set(value) {
            axisManager.bottomAxis = value
            invalidate()
        }

    /** The x distance between two neighbouring entries; null: the model's own (the gcd of its x values). */
    var getXStep: ((ChartEntryModel) -> Float)? = null

    var chart: Chart<ChartEntryModel>? = ColumnChart(
        columns = listOf(column(colors.entity1Color), column(colors.entity2Color), column(colors.entity3Color)),
        spacingDp = DefaultDimens.COLUMN_OUTSIDE_SPACING,
        innerSpacingDp = DefaultDimens.COLUMN_INSIDE_SPACING,
    )
        set(value) {
            field = value
            invalidate()
        }

    init {
        axisManager.startAxis = VerticalAxis(AxisPosition.Vertical.Start).apply {
            label = axisLabel()
            axisLine = line(colors.axisLineColor, DefaultDimens.AXIS_LINE_WIDTH)
            tick = line(colors.axisLineColor, DefaultDimens.AXIS_LINE_WIDTH)
            guideline = line(colors.axisGuidelineColor, DefaultDimens.AXIS_GUIDELINE_WIDTH)
        }
        axisManager.bottomAxis = HorizontalAxis(AxisPosition.Horizontal.Bottom).apply {
            label = axisLabel()
            axisLine = line(colors.axisLineColor, DefaultDimens.AXIS_LINE_WIDTH)
            tick = line(colors.axisLineColor, DefaultDimens.AXIS_LINE_WIDTH)
            guideline = line(colors.axisGuidelineColor, DefaultDimens.AXIS_GUIDELINE_WIDTH)
        }
    }

    fun setModel(model: ChartEntryModel) {
        this.model = model
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val model = model ?: return
        val chart = chart ?: return
        contentBounds.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
        )
        if (contentBounds.width() <= 0f || contentBounds.height() <= 0f) return
        measureContext.canvasBounds.set(contentBounds)
        measureContext.isLtr = layoutDirection == LAYOUT_DIRECTION_LTR
        measureContext.clearExtras()
        chartValuesManager.resetChartValues()
        chart.updateChartValues(chartValuesManager, model, getXStep?.invoke(model))
        horizontalDimensions.clear()
        chart.updateHorizontalDimensions(measureContext, horizontalDimensions, model)
        startAxis?.updateHorizontalDimensions(measureContext, horizontalDimensions)
        bottomAxis?.updateHorizontalDimensions(measureContext, horizontalDimensions)
        virtualLayout.setBounds(measureContext, contentBounds, chart, null, horizontalDimensions)
        val drawContext = chartDrawContext(
            canvas = canvas,
            elevationOverlayColor = colors.elevationOverlayColor.toInt(),
            measureContext = measureContext,
            markerTouchPoint = null,
            horizontalDimensions = horizontalDimensions,
            chartBounds = chart.bounds,
            horizontalScroll = 0f,
            zoom = 1f,
        )
        axisManager.drawBehindChart(drawContext)
        chart.drawScrollableContent(drawContext, model)
        chart.drawNonScrollableContent(drawContext, model)
        axisManager.drawAboveChart(drawContext)
    }

    private fun column(color: Long) = LineComponent(
        color = color.toInt(),
        thicknessDp = DefaultDimens.COLUMN_WIDTH,
        shape = Shapes.roundedCornerShape(DefaultDimens.COLUMN_ROUNDNESS_PERCENT),
    )

    private fun line(color: Long, thicknessDp: Float) = LineComponent(color = color.toInt(), thicknessDp = thicknessDp)

    private fun axisLabel() = textComponent {
        color = colors.axisLabelColor.toInt()
        textSizeSp = DefaultDimens.AXIS_LABEL_SIZE.toFloat()
    }
}
