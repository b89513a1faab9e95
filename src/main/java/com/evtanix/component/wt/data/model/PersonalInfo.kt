package com.evtanix.component.wt.data.model

/**
 * Customer profile from the counter (used for suitability checks).
 * organFlag: 0 for a person, otherwise an institution; isMan: the customer's sex.
 */
data class PersonalInfo(
    val organFlag: Int,
    val occupationName: String,
    val education: Education,
    val birthday: String,
    val isMan: Boolean,
) {
    /** Occupation categories of the counter. */
    enum class OccupationType {
        UNDEFINED,
        RETIRE,
        FREE,
        SCIEN,
        GOV_LEADER,
        CORP_LEADER,
        WORKER,
        FARMER,
        INDIVIDUAL,
        SOLDIER,
        STUDENT,
        SECURITIES,
        OTHER,
        UNRECOGNIZED,
    }

    /** Highest education level. */
    enum class Education {
        UNDEFINED,
        DOCTOR,
        MASTER,
        BACHELOR,
        COLLEGE,
        SECONDARY_SCHOOL,
        HIGH_SCHOOL,
        JUNIOR_SCHOOL,
        OTHER,
        UNRECOGNIZED,
    }
}
