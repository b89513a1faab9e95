package com.evtanix.appupdate.oem

import android.util.Xml
import com.evtanix.lib.utils.RegexUtils
import java.io.IOException
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class FilelistManager {
    private object InstanceHolder {
        private val manager: FilelistManager = FilelistManager()
        fun getInstance(): FilelistManager {
            return manager
        }
    }
    companion object {
        var currentBean: FilelistBean? = null

        /**
         * A non-null value makes handleResponse skip the version test.
         */
        var message: String? = null

        fun getInstance(): FilelistManager {
            return InstanceHolder.getInstance()
        }
    }

    private val fileTag        = "file"
    private val typeTag        = "type"
    private val optionTag      = "option"
    private val purposeTag     = "purpose"
    private val fileNameTag    = "filename"
    private val urlTag         = "url"
    private val tipTag         = "tip"
    private val appletVersionTag    = "appletversion"
    private val versionCodeTag    = "versioncode"
    private val updateIdTag    = "updateid"
    private val messageTag     = "msg"

    /**
     * Takes ownership of the stream and closes it. Results are published through the companion
     * fields, not returned.
     */
    fun parse(inputStream: InputStream) {
        clear()
        val parser = Xml.newPullParser()
        try {
            parser.setInput(inputStream,"UTF-8")
            var eventType = parser.eventType
            var bean: FilelistBean? = null
            loop@while (eventType != XmlPullParser.END_DOCUMENT) {
                // name is null for text and document events; the inner when blocks then match
                // nothing.
                val name  = parser.name
                when (eventType){
                    XmlPullParser.START_TAG ->{
                        when(name) {
                            messageTag ->{
                                message = parser.nextText()
                            }

                            fileTag -> {
                                bean = FilelistBean()
                            }

                            typeTag -> {
                                val type = parser.nextText()
                                bean?.type = type
                            }

                            updateIdTag -> {
                                // The updateid text is consumed and discarded.
                                parser.nextText()
                            }

                            appletVersionTag -> {
                                bean?.appletVersion = parser.nextText()
                            }

                            versionCodeTag -> {
                                val versionCode = parser.nextText()
                                // Converted only when RegexUtils.l accepts the text; otherwise
                                // versionCode stays 0 and the caller compares appletVersion
                                // instead.
                                if(RegexUtils.l(versionCode))
                                    bean?.versionCode = versionCode.toInt()
                            }

                            optionTag -> {
                                bean?.option = parser.nextText()
                            }
                            purposeTag -> {
                                bean?.purpose = parser.nextText()
                            }
                            fileNameTag -> {
                                bean?.fileName = parser.nextText()
                            }
                            urlTag -> {
                                bean?.url = parser.nextText()
                            }
                            tipTag -> {
                                bean?.tip = parser.nextText()
                            }
                        }
                    }

                    XmlPullParser.END_TAG -> {
                        when(name){
                            fileTag -> {
                                currentBean = bean
                                break@loop
                            }
                        }
                    }
                }

                eventType = parser.next()
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception){
            // Any other exception is only printed as well, leaving currentBean null.
            e.printStackTrace()
        }finally {
            try {
                // Closed here, so the caller need not close it.
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private  fun clear() {
        currentBean = null
        message     = null
    }
}
