package skin

import com.qmuiteam.qmui.skin.QMUISkinValueBuilder

/** The skin values of a view: each named property takes its value from a theme attribute. */
class SkinBuilder {
    val builder: QMUISkinValueBuilder = QMUISkinValueBuilder.acquire()

    fun bind(attr: Int, name: String) {
        builder.custom(name, attr)
    }
}
