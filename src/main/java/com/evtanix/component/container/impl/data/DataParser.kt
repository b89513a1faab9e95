/*
 * Builds Group objects from a JSON array of group descriptions. parseGroups needs a GroupResolver
 * registered in the service manager and hands each element to parseGroup. parseGroup turns a known
 * type into a group through the resolver. It then fills the group's header, cells, footer and
 * style, using parseCell and StyleParser. After parsing, checkBizIds validates every group's bizId
 * across the whole batch, and a single duplicate or empty id discards the entire result. Unknown
 * types, unresolvable groups and cells without a type are dropped, while malformed JSON elements
 * raise JSONException.
 */
package com.evtanix.component.container.impl.data

import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.core.Group
import com.evtanix.component.container.core.service.IServiceManager
import com.evtanix.component.container.impl.GroupResolver
import com.evtanix.component.container.util.Logger
import com.evtanix.component.container.util.Utils
import org.json.JSONArray
import org.json.JSONObject

object DataParser {

    const val TAG = "DataParser"

    fun parseGroups(data: JSONArray, serviceManager: IServiceManager): List<Group> {
        // Fails before any data is read if no GroupResolver is registered.
        val groupResolver = serviceManager.getService(GroupResolver::class.java)
            ?: throw IllegalStateException("Must register GroupResolver into ServiceManager first")
        val groupCount = data.length()

        val result = ArrayList<Group>(groupCount)
        if (groupCount > 0) {
            for (index in 0 until groupCount) {
                // getJSONObject throws if an element is not a JSON object, aborting the whole
                // parse, while a null from parseGroup just skips that element.
                val groupData = data.getJSONObject(index)
                parseGroup(groupData, serviceManager, groupResolver)?.run {
                    result.add(this)
                }
            }
        }
        // The check is all-or-nothing. For example, two groups with bizId "a" among ten make the
        // method return an empty list, not eight groups.
        if (!checkBizIds(result)) {
            return emptyList()
        }
        return result
    }

    /**
     * true: pass
     * false: failed
     */
    private fun checkBizIds(groups: List<Group>): Boolean {
        // Buckets groups by bizId, with null treated as "". Every bucket is examined before
        // returning, so all problems are logged in one pass.
        val map = HashMap<String, MutableList<Group>>()
        groups.forEach {
            val key = it.getBizId() ?: ""
            val bizGroups = map[key] ?: ArrayList()
            bizGroups.add(it)
            map[key] = bizGroups
        }
        var failed = false
        // Any bucket with two or more groups is a duplicate, and the JSON of each member is
        // logged.
        map.forEach { (bizId, groupList) ->
            if (groupList.size > 1) {
                val error = StringBuilder("Group bizId($bizId) shouldn't be same!\n")
                groupList.forEachIndexed error@{ index, group ->
                    error.append("Group $index: ")
                    error.append(group.getJson()?.toString()).append("\n")
                }
                Logger.error(TAG, error.append("\n").toString())
                failed = true
            }
        }
        // The "" bucket fails even with one group. With two groups missing an id, it is logged
        // twice: once as a duplicate and once as empty.
        if (map.containsKey("")) {
            map[""]?.run {
                val error = StringBuilder("Group bizId shouldn't be empty!\n")
                forEachIndexed error@{ index, group ->
                    error.append("Group $index: ")
                    error.append(group.getJson()?.toString()).append("\n")
                }
                Logger.error(TAG, error.append("\n").toString())
                failed = true
            }
        }
        return !failed
    }

    /**
     * Returns null for a type rejected by Utils.isKnownContainerType, for a type the resolver
     * cannot create, or when hasTitle reports false after setup. Title, bizId, service manager and
     * JSON are set before header, cells and footer are applied.
     */
    private fun parseGroup(
        data: JSONObject,
        serviceManager: IServiceManager,
        groupResolver: GroupResolver,
    ): Group? {
        val groupType = data.optString("type")
        if (!Utils.isKnownContainerType(groupType)) {
            Logger.warn(TAG, "Invalid group type($groupType) when parse JSON data")
            return null
        }
        val group = groupResolver.resolve(groupType)
        if (group == null) {
            Logger.warn(TAG, "Invalid group type($groupType) when create")
            return null
        }
        // The type string is reused as the group's title.
        group.setTitle(groupType)
        // optString gives "" when bizId is absent, which checkBizIds later rejects.
        group.setBizId(data.optString("bizId"))
        group.setServiceManager(serviceManager)
        group.setJson(data)

        val groupHeader = data.optJSONObject("header")
        if (groupHeader != null) {
            val cell = parseCell(groupHeader)
            if (cell != null) {
                group.setHeader(cell)
            }
        }

        val cells = ArrayList<Cell>()
        // "items" wins when both keys exist. Within it, non-object entries and entries without a
        // type are skipped.
        if (data.has("items")) {
            val items = data.optJSONArray("items")
            if (items != null) {
                val itemCount = items.length()
                if (itemCount > 0) {
                    for (index in 0 until itemCount) {
                        val cellData = items.optJSONObject(index) ?: continue
                        val cell = parseCell(cellData)
                        if (cell != null) {
                            cells.add(cell)
                        }
                    }
                }
            }
        } else if (data.has("itemList")) {
            val itemList = data.optJSONObject("itemList")
            if (itemList != null) {
                // The template's bizId is dropped, because every repetition below is the same Cell
                // instance.
                val templateCell = parseCell(itemList, ignoreBizId = true)
                if (templateCell != null) {
                    // the template cell is always added once, then repeated up to "size" (at most 20) times
                    cells.add(templateCell)
                    // For example, size 5 yields five references to one Cell and size 30 is capped
                    // at 20. A size of 0, negative or missing still leaves the single template.
                    val itemCount = minOf(itemList.optInt("size", 0), 20)
                    for (index in 1 until itemCount) {
                        cells.add(templateCell)
                    }
                }
            }
        }
        // Called even with an empty list, so a group with neither key gets an empty cell list.
        group.setCells(cells)

        val groupFooter = data.optJSONObject("footer")
        if (groupFooter != null) {
            val cell = parseCell(groupFooter)
            if (cell != null) {
                group.setFooter(cell)
            }
        }

        // style
        val style = data.optJSONObject("style")
        if (style != null) {
            // Only "container-scroll" gets a LinearScrollGroupCellStyle, which also reads item
            // width and height. Every other type gets a plain GroupStyle.
            if (groupType == "container-scroll") {
                val groupStyle = StyleParser.parseLinearScrollStyle(style)
                group.setStyle(groupStyle)
            } else {
                val groupStyle = StyleParser.parseGroupStyle(style)
                group.setStyle(groupStyle)
            }
        }

        if (!group.hasTitle()) {
            return null
        }
        return group
    }

    /**
     * A cell needs a non-empty "type". bizId is read back through getJsonString after setJson, so
     * it comes from the same object. With ignoreBizId, a present bizId is only logged.
     */
    private fun parseCell(data: JSONObject, ignoreBizId: Boolean = false): Cell? {
        val cellType = data.optString("type")
        if (cellType.isEmpty()) {
            return null
        }
        val cell = Cell()
        cell.setType(cellType)
        cell.setJson(data)
        cell.getJsonString("bizId")?.run {
            if (ignoreBizId) {
                Logger.warn(TAG, "Ignore ${cell.getType()} $this")
            } else {
                cell.setBizId(this)
            }
        }
        // style
        val style = data.optJSONObject("style")
        if (style != null) {
            val cellStyle = StyleParser.parseCellStyle(style)
            cell.setStyle(cellStyle)
        }
        return cell
    }

}
