/*
 * Tests whether a frame index matches a configured id. The id is either a single number, compared
 * as text, or a range written as start-end, which is parsed once on first use.
 */
package unnamed

import android.text.TextUtils
import com.evtanix.lib.utils.RegexUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * FrameId 匹配：支持单个编号，或 "起-止" 形式的范围（首次匹配时解析）
 */
class FrameIdMatcher(private val mFrameId: String) {

    private var rangeStart = -1

    private var rangeEnd = -1

    private val parsed = AtomicBoolean()

    fun matches(index: Int): Boolean {
        return if (mFrameId.contains("-")) {
            // compareAndSet lets only the first call parse the range; later calls reuse rangeStart
            // and rangeEnd.
            if (parsed.compareAndSet(false, true)) {
                val split = mFrameId.split("-").toTypedArray()
                if (split.size == 2) {
                    if (RegexUtils.isNumber(split[0])) {
                        rangeStart = split[0].toInt()
                    }
                    if (RegexUtils.isNumber(split[1])) {
                        rangeEnd = split[1].toInt()
                    }
                }
            }
            // Both bounds are exclusive: for "3-6", only 4 and 5 match. A part that is not numeric
            // leaves its bound at -1, so an unparsed end matches nothing.
            index < rangeEnd && rangeStart + 1 <= index
        } else {
            // Compared as text, so an id of "05" does not match index 5.
            TextUtils.equals(mFrameId, index.toString())
        }
    }

}
