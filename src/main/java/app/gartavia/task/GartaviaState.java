package app.gartavia.task;

public enum GartaviaState
{
    STARTING,
    PATHING,
    INSPECTING,
    FINISHING,
    HARVESTING
}
