package com.uyjhjg.hjnmbjh

/** The update info, parsed from the configValue of the "version_message_info" config. */
data class VersionInfo(
    val versionId: String?,
    val versionBody: String?,
    val downloadUrl: String?,
    val mustUpdate: Boolean?
)
