/*
 * Result of one pipeline run, with each stage's outcome kept by stage name.
 */
package com.evtanix.logaly.log.response

data class Response(val level: Int, val tag: String) {
    /**
     * Declared in the class body, so it is left out of the data class equals and hashCode.
     */
    private var stageResponse: MutableMap<String, StageResponse> = mutableMapOf()

    fun addStageResponse(response: StageResponse) {
        // A second result for the same stage replaces the first.
        stageResponse[response.stage] = response
    }
}
