package app.gartavia.task;

// Maps GartaviaState ordinals to the case indices used by switch statements.
class StateSwitchMap {
   static final int[] $SwitchMap$app$gartavia$task$GartaviaState = new int[GartaviaState.values().length];

   static {
      $SwitchMap$app$gartavia$task$GartaviaState[GartaviaState.STARTING.ordinal()] = 1;
      $SwitchMap$app$gartavia$task$GartaviaState[GartaviaState.PATHING.ordinal()] = 2;
      $SwitchMap$app$gartavia$task$GartaviaState[GartaviaState.INSPECTING.ordinal()] = 3;
      $SwitchMap$app$gartavia$task$GartaviaState[GartaviaState.FINISHING.ordinal()] = 4;
      $SwitchMap$app$gartavia$task$GartaviaState[GartaviaState.HARVESTING.ordinal()] = 5;
   }
}
