package com.seldemex.luck.utils

/** The ad layer logs with the base SDK's logger. */
typealias Logger = com.solrato.base.core.utils.Logger
