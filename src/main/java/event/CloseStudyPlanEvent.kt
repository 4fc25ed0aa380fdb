package event

/**
 * Every open study-plan page closes.
 */
class CloseStudyPlanEvent
