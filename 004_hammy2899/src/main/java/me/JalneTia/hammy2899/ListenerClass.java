/*
 * Customizes the announcements and effects when players join or leave, driven by keys in the
 * plugin's configuration. Constructing the listener registers it with the plugin manager and keeps
 * the plugin so each event can read config values. On join, a template is picked by whether the
 * player has played before. Its <player>, <online>, <maxplayers> and <servername> placeholders are
 * filled, '&' colour codes are translated, and the result is broadcast. An optional sound, console
 * command, private message and firework follow, each switched by a string flag. On quit, the leave
 * template is filled the same way with an adjusted online count and broadcast.
 */
package me.JalneTia.hammy2899;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Sound;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.meta.FireworkMeta;

public class ListenerClass implements Listener {

    /**
     * Plugin instance, used only to reach getConfig() when an event fires.
     */
    Main configGetter;

    /**
     * Registering inside the constructor means creating one instance is enough to receive events;
     * creating a second would register a second handler and duplicate every broadcast.
     */
    public ListenerClass(Main plugin){
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        configGetter = plugin;
    }


    /**
     * The two branches differ only in the broadcast template key, "Welcome Message" for first-time
     * players and "Welcome Back Message" otherwise; the flags, command, private message and
     * firework are shared.
     */
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent JoinEvent){
        Player player = JoinEvent.getPlayer();

        if(!(player.hasPlayedBefore())){

            String Player1 = player.getName();
            String rawMessage = configGetter.getConfig().getString("Welcome Message");
            // Placeholders are substituted before colour codes are translated, and <servername> is
            // filled only in the broadcast text further down, so a <servername> in the player-only
            // message stays literal.
            String namedMessage = rawMessage.replaceAll("<player>", Player1);
            // Counts become text by string concatenation; for example, 3 players online out of 20
            // fills <online> with "3" and <maxplayers> with "20".
            int onlineVar = Bukkit.getOnlinePlayers().length;
            String online = onlineVar + "";
            String onlineNum = namedMessage.replaceAll("<online>", online);
            int maxplayersVar = Bukkit.getMaxPlayers();
            String maxplayers = maxplayersVar + "";
            String message = onlineNum.replaceAll("<maxplayers>", maxplayers);
            String JoinSound = configGetter.getConfig().getString("Join Sound");
            String coloredMessage = ChatColor.translateAlternateColorCodes('&', message);
            String rawCommand = configGetter.getConfig().getString("Command On Join");
            String Command = rawCommand.replaceAll("<player>", player.getName());
            String rawPlayerMsg = configGetter.getConfig().getString("Player Only Message");
            String PlayerMsg1 = rawPlayerMsg.replaceAll("<player>", Player1);
            String PlayerMsg2 = PlayerMsg1.replaceAll("<online>", online);
            String PlayerMsg3 = PlayerMsg2.replaceAll("<maxplayers>", maxplayers);
            String PlayerMsg = ChatColor.translateAlternateColorCodes('&', PlayerMsg3);
            String serverName = Bukkit.getServerName();
            String Message = coloredMessage.replaceAll("<servername>", serverName);

            // Each flag must be exactly the text "true"; any other value, such as "True" or "yes",
            // turns that feature off.
            String EnableSound = configGetter.getConfig().getString("Enable Join Sound");
            String EnableCommand = configGetter.getConfig().getString("Enable Join Command");
            String EnablePlayerMsg = configGetter.getConfig().getString("Enable Player Message");
            String EnableFirework = configGetter.getConfig().getString("Firework On Join");
            // Loop counter: it starts at 1 and is incremented at the end of the loop body, so the
            // body runs exactly once.
            int x = 1;

            // The filled text is sent straight to all players rather than set as the event's join
            // message, which is blanked next.
            Bukkit.broadcastMessage(Message);


            JoinEvent.setJoinMessage("");



            while(x == 1) {
                if(EnableSound.equals("true")){
                    // Sound.valueOf needs the configured name to match a Sound constant exactly;
                    // otherwise it throws IllegalArgumentException and the command, message and
                    // firework steps after it are skipped.
                    player.playSound(player.getLocation(), Sound.valueOf(JoinSound), 1, 0);
                }

                if(EnableCommand.equals("true")){
                    // Runs as the console, with <player> already replaced by the joining player's
                    // name.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Command);
                }
                if(EnablePlayerMsg.equals("true")){
                    player.sendMessage(PlayerMsg);
                }
                if(EnableFirework.equals("true")) {
                    Firework fw = player.getWorld().spawn(player.getLocation(), Firework.class);
                    FireworkMeta fwm = fw.getFireworkMeta();
                    // A single burst effect with a trail and no flicker, in three colours fading
                    // to purple, spawned at the player's position.
                    fwm.addEffect(FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.BURST).withColor(Color.AQUA).withColor(Color.RED).withColor(Color.ORANGE).withFade(Color.PURPLE).build());
                    fwm.setPower(1);
                    fw.setFireworkMeta(fwm);
                }
                x++;
            }
        } else if(player.hasPlayedBefore()){

            String Player1 = player.getName();
            String rawMessage = configGetter.getConfig().getString("Welcome Back Message");
            String namedMessage = rawMessage.replaceAll("<player>", Player1);
            int onlineVar = Bukkit.getOnlinePlayers().length;
            String online = onlineVar + "";
            String onlineNum = namedMessage.replaceAll("<online>", online);
            int maxplayersVar = Bukkit.getMaxPlayers();
            String maxplayers = maxplayersVar + "";
            String message = onlineNum.replaceAll("<maxplayers>", maxplayers);
            String JoinSound = configGetter.getConfig().getString("Join Sound");
            String coloredMessage = ChatColor.translateAlternateColorCodes('&', message);
            String rawCommand = configGetter.getConfig().getString("Command On Join");
            String Command = rawCommand.replaceAll("<player>", player.getName());
            String rawPlayerMsg = configGetter.getConfig().getString("Player Only Message");
            String PlayerMsg1 = rawPlayerMsg.replaceAll("<player>", Player1);
            String PlayerMsg2 = PlayerMsg1.replaceAll("<online>", online);
            String PlayerMsg3 = PlayerMsg2.replaceAll("<maxplayers>", maxplayers);
            String PlayerMsg = ChatColor.translateAlternateColorCodes('&', PlayerMsg3);
            String serverName = Bukkit.getServerName();
            String Message = coloredMessage.replaceAll("<servername>", serverName);
            String EnableSound = configGetter.getConfig().getString("Enable Join Sound");
            String EnableCommand = configGetter.getConfig().getString("Enable Join Command");
            String EnablePlayerMsg = configGetter.getConfig().getString("Enable Player Message");
            String EnableFirework = configGetter.getConfig().getString("Firework On Join");
            int x = 1;

            // Same pipeline as the first-join branch: broadcast, blank the event message, then one
            // pass through the flag-controlled extras.
            Bukkit.broadcastMessage(Message);
            JoinEvent.setJoinMessage("");


            while(x == 1) {
                if(EnableSound.equals("true")){
                    player.playSound(player.getLocation(), Sound.valueOf(JoinSound), 1, 0);
                }

                if(EnableCommand.equals("true")){
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Command);
                }
                if(EnablePlayerMsg.equals("true")){
                    player.sendMessage(PlayerMsg);
                }
                if(EnableFirework.equals("true")) {
                    Firework fw = player.getWorld().spawn(player.getLocation(), Firework.class);
                    FireworkMeta fwm = fw.getFireworkMeta();
                    fwm.addEffect(FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.BURST).withColor(Color.AQUA).withColor(Color.RED).withColor(Color.ORANGE).withFade(Color.PURPLE).build());
                    fwm.setPower(1);
                    fw.setFireworkMeta(fwm);
                }
                x++;
            }
        }
    }
    /**
     * Only the "Leave Message" template is used on quit; it gets <player>, <online> and
     * <maxplayers> but not <servername>, and no sound, command or firework.
     */
    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent QuitEvent) {
        Player player = QuitEvent.getPlayer();
        String Player1 = player.getName();
        String rawMessage = configGetter.getConfig().getString("Leave Message");
        String namedMessage = rawMessage.replaceAll("<player>", Player1);

        // The leaving player is still counted as online while this event fires
        int onlineVar = Bukkit.getOnlinePlayers().length;
        // For example, with 5 players listed while one leaves, <online> shows 4.
        int onlineVarNEW = onlineVar - 1;
        String online = onlineVarNEW + "";
        String onlineNum = namedMessage.replaceAll("<online>", online);
        int maxplayersVar = Bukkit.getMaxPlayers();
        String maxplayers = maxplayersVar + "";
        String message = onlineNum.replaceAll("<maxplayers>", maxplayers);
        String coloredMessage = ChatColor.translateAlternateColorCodes('&', message);

        // Colour codes are translated after all placeholders are filled, as on join.
        Bukkit.broadcastMessage(coloredMessage);
        QuitEvent.setQuitMessage("");
    }

}
