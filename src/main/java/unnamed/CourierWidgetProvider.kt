package unnamed

/** The inner courier widgets' base. */
abstract class CourierWidgetProvider : BaseWidgetProvider()
