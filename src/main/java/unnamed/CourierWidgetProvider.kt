package unnamed

/** The inner courier widgets' base: BaseWidgetProvider with widgetId() as the widget's code. */
abstract class CourierWidgetProvider : BaseWidgetProvider() {

    abstract fun widgetId(): Int

    override fun getWidgetCode(): Int = widgetId()
}
