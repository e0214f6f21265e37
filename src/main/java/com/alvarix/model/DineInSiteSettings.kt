/*
 * A plain data holder for one dine-in site setting: a key and value plus descriptive fields, all
 * nullable strings except id.
 */
package com.alvarix.model

data class DineInSiteSettings(
    var id: Int = 0,
    var name: String? = null,
    var key: String? = null,
    var value: String? = null,
    var comment: String? = null,
    var hint: String? = null,
    var setting_group: String? = null,
    var data_type: String? = null,
    var expected_values: String? = null,
    var sequence: String? = null,
    var is_editable: String? = null,
    var created_at: String? = null,
)
