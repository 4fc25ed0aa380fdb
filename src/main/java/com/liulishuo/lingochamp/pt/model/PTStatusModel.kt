package com.liulishuo.lingochamp.pt.model

/**
 * A placement-test answer that carries the call's status (see [BasePTResponseModel]).
 */
open class PTStatusModel : BasePTResponseModel()
