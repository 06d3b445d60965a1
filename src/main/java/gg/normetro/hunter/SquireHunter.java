package gg.normetro.hunter;

import com.google.inject.Provides;

import hunter.tasks.CheckSnareTask;
import hunter.tasks.ResetSnareTask;
import hunter.tasks.DropItemsTask;
import hunter.tasks.LootSnareTask;
import hunter.tasks.SetupBirdSnareTask;
import hunter.tasks.TaskContext;
import hunter.tasks.ResetBoxTrapTask;
import hunter.tasks.SetupBoxTrap;
import hunter.tasks.LootBoxTrapTask;
import hunter.tasks.KebbitHuntTask;
import hunter.tasks.NetTrapCheckTask;
import hunter.tasks.LootFailedTrap;
import hunter.tasks.SetNetTrap;
import hunter.tasks.WalkToChangingNetTrap;
import hunter.tasks.DismantlePitfallTrap;
import hunter.tasks.DropPitfallItemsTask;
import hunter.tasks.GetLogTask;
import hunter.tasks.PitfallTrapTask;
import hunter.tasks.SetPitfallTrap;
import hunter.tasks.TeaseAnimal;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.hunter.overlay.HunterInfoBox;

import javax.inject.Inject;

import net.runelite.api.Skill;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.ExperienceGained;

@PluginDescriptor(
        name = "Squire Hunter",
        enabledByDefault = false
)
public class SquireHunter extends SquirePlugin {
    @Inject
    private HunterInfoBox infoBox;

    @Inject
    private EventBus eventBus;

    @Inject
    private TaskContext trapTracker;

    @Inject
    private OverlayManager overlayManager;

    private int hunterExperience;

    private final Class<?>[] taskClasses = new Class<?>[]{
            NetTrapCheckTask.class,
            SetNetTrap.class,
            LootFailedTrap.class,
            WalkToChangingNetTrap.class,

            SetupBirdSnareTask.class,
            LootSnareTask.class,
            ResetSnareTask.class,
            DropItemsTask.class,
            CheckSnareTask.class,

            SetupBoxTrap.class,
            ResetBoxTrapTask.class,
            LootBoxTrapTask.class,
            KebbitHuntTask.class,
            GetLogTask.class,

            SetPitfallTrap.class,
            DropPitfallItemsTask.class,
            TeaseAnimal.class,
            PitfallTrapTask.class,
            DismantlePitfallTrap.class
    };

    public SquireHunter() {
        hunterExperience = 0;
    }

    @Override
    protected Class<?>[] tasks() {
        return taskClasses;
    }

    @Override
    protected void onStart() {
        hunterExperience = 0;
        overlayManager.add(infoBox);
        eventBus.register(trapTracker);
    }

    @Override
    protected void onStop() {
        overlayManager.remove(infoBox);
        eventBus.unregister(trapTracker);
    }

    @Subscribe
    public void onExperienceGained(ExperienceGained gained) {
        if (gained.getSkill() == Skill.HUNTER) {
            hunterExperience += 1;
        }
    }

    @Provides
    SquireHunterConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireHunterConfig.class);
    }

    public int getExperience() {
        return hunterExperience;
    }
}
