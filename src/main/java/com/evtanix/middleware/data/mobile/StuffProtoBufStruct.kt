/*
 * Wraps a byte array payload and a short gwCode as a StuffBaseStruct subtype, so they travel
 * together wherever base structs are passed.
 */
package com.evtanix.middleware.data.mobile

import com.evtanix.middleware.data.StuffBaseStruct

class StuffProtoBufStruct(val protoBufData: ByteArray, val gwCode: Short) : StuffBaseStruct()
