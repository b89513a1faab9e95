package com.evtanix.component.wt.bondtransaction.matchingdeal.base
